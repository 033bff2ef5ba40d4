/*
 * Abstract binding for one TextView and one String variable. setText is left to subclasses, and
 * getText returns the last value stored in mText.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
    public final TextView textView;
    protected String mText;

    public SingleTextBinding(Object _bindingComponent, View _root, TextView textView) {
        super(_root, 0, _bindingComponent);
        this.textView = textView;
    }

    public abstract void setText(String text);

    public String getText() {
        return mText;
    }
}
