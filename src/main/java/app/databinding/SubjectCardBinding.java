/*
 * Abstract base for a card with title and count TextViews bound to a SubjectCardStat. Subclasses
 * implement setStat, and getStat returns whatever mStat holds, which only subclasses can assign.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.SubjectCardStat;

public abstract class SubjectCardBinding extends ViewDataBinding {

    protected SubjectCardStat mStat;
    public final TextView titleView;
    public final TextView countView;

    public abstract void setStat(SubjectCardStat stat);

    public SubjectCardBinding(
            Object obj, View root, TextView titleView, TextView countView) {
        super(root, 0, obj);
        this.titleView = titleView;
        this.countView = countView;
    }

    public SubjectCardStat getStat() {
        return mStat;
    }
}
