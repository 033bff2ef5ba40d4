package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a bar of four buttons inside one LinearLayout; it binds no variables.
 */
public abstract class BaseButtonRowBinding extends ViewDataBinding {
    public static final int ZERO;
    public final LinearLayout buttonBar;
    public final Button fourthButton;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;

    static {
        ZERO = 0;
    }

    /**
     * Parameter order differs from field order, with the bar third, so callers must pass views in
     * exactly this order.
     */
    public BaseButtonRowBinding(Object bindingComponent, View view, Button firstButton, Button secondButton,
            LinearLayout buttonBar, Button thirdButton, Button fourthButton) {
        super(view, 0, bindingComponent);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.buttonBar = buttonBar;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }
}
