package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding a single string to one text view through setText.
 */
public abstract class TextBinding extends ViewDataBinding {

    // variables
    protected String mText;

    public TextBinding(Object b, View root,
        TextView textView) {
        super(root, 0, b);
        this.textView = textView;
    }

    public final TextView textView;

    // variable setters

    public abstract void setText(String text);

    public String getText() {
        return mText;
    }
}
