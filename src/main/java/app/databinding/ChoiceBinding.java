package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import tuple.Pair;

/**
 * Base binding for a choice view with three image buttons, two buttons, a check box, title and
 * divider.
 */
public abstract class ChoiceBinding extends ViewDataBinding {

    /**
     * Pair of integers set through setChoice; subclasses decide how it is shown.
     */
    public Pair<Integer, Integer> choice;
    public final ImageButton firstButton;
    public final ImageButton secondButton;
    public final ImageButton thirdButton;
    public final Button actionButton;
    public final CheckBox checkBox;
    public final Button confirmButton;
    public final TextView titleText;
    public final View dividerView;

    public ChoiceBinding(Object bindingComponent, View root, ImageButton firstButton, ImageButton secondButton,
            ImageButton thirdButton, Button actionButton, CheckBox checkBox, Button confirmButton,
            TextView titleText, View dividerView) {
        // The 0 passed up is the count of observable fields this binding watches.
        super(root, 0, bindingComponent);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.actionButton = actionButton;
        this.checkBox = checkBox;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }

    public abstract void setChoice(Pair<Integer, Integer> choice);

}
