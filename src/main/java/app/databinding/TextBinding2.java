/*
 * Abstract binding with one TextView and one String variable. Subclasses implement setText to
 * store mText and update the view, and getText returns the stored value.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextBinding2 extends ViewDataBinding  {
    protected String mText;
    public final TextView textView;
    public TextBinding2(Object bindingComponent, View root, TextView textView) {
        super(root, 0, bindingComponent);
        this.textView = textView;
    }

    public abstract void setText(String text);

    public String getText() {
        return mText;
    }
}
