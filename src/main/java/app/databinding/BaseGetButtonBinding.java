/*
 * Abstract binding for a layout with one button and a bound String. The concrete setText stores
 * the string in mText and schedules a rebind, and getText returns whatever was last stored,
 * possibly null.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class BaseGetButtonBinding extends ViewDataBinding {
    public static final int ZERO;
    protected String mText;
    public final Button button;

    static {
        ZERO = 0;
    }

    public BaseGetButtonBinding(Object bindingComponent, View view, Button get) {
        super(view, 0, bindingComponent);
        this.button = get;
    }

    public abstract void setText(String text);

    public String getText() {
        return mText;
    }
}
