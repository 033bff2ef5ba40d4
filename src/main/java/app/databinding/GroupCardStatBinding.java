/*
 * Abstract binding for a layout with one TextView that holds a GroupCardStat. setGroupCardStat is
 * left to subclasses, and getGroupCardStat returns the last value stored in mGroupCardStat.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.GroupCardStat;

public abstract class GroupCardStatBinding extends ViewDataBinding {
    public final TextView textView;
    protected GroupCardStat mGroupCardStat;

    public GroupCardStatBinding(Object _bindingComponent, View _root, TextView textView) {
        super(_root, 0, _bindingComponent);
        this.textView = textView;
    }

    public abstract void setGroupCardStat(GroupCardStat groupCardStat);

    public GroupCardStat getGroupCardStat() {
        return mGroupCardStat;
    }
}
