/*
 * Abstract binding for a row of four buttons held in a LinearLayout bar. Subclasses hand the
 * inflated views to the constructor, which stores them in public final fields, and the static
 * inflate helper builds the concrete binding from a layout resource.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseButtonRowBinding extends ViewDataBinding {
    public static final int ZERO;
    public final LinearLayout buttonBar;
    public final Button term;
    public final Button back;
    public final Button grade;
    public final Button ok;

    static {
        ZERO = 0;
    }

    /**
     * Views are assigned by position rather than by parameter name. The first button becomes back,
     * the second grade, the third ok and the fourth term, so callers must pass them in that order.
     */
    public BaseButtonRowBinding(Object bindingComponent, View view, Button firstButton, Button secondButton,
            LinearLayout buttonBar, Button thirdButton, Button fourthButton) {
        super(view, 0, bindingComponent);
        this.back = firstButton;
        this.grade = secondButton;
        this.buttonBar = buttonBar;
        this.ok = thirdButton;
        this.term = fourthButton;
    }

    /** Inflates fragment_rank_setting into parent and binds it. */
    public static BaseButtonRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evtano.learn.R.layout.fragment_rank_setting,
                parent, attachToParent);
    }
}
