/*
 * Abstract data-binding base for the quiz browse toolbar. It holds the toolbar's three image
 * buttons, two page buttons, check box, title and divider, plus the current choice as a pair of
 * integers. Subclasses store the choice through the abstract setChoice. The Kotlin-pair overload
 * and getActionButton only route into those members.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import android.util.Pair;

public abstract class ChoiceBinding extends ViewDataBinding {

    /**
     * Stays null until a subclass's setChoice stores a pair; getChoice only reads it.
     */
    protected Pair<Integer, Integer> mChoice;
    public final ImageButton back;
    public final ImageButton extend;
    public final ImageButton feedback;
    public final Button next;
    public final CheckBox checkBox;
    public final Button previous;
    public final TextView title;
    public final View dividerView;

    public ChoiceBinding(Object bindingComponent, View root, ImageButton firstButton, ImageButton secondButton,
            ImageButton thirdButton, Button actionButton, CheckBox checkBox, Button confirmButton,
            TextView titleText, View dividerView) {
        super(root, 0, bindingComponent);
        this.back = firstButton;
        this.extend = secondButton;
        this.feedback = thirdButton;
        this.next = actionButton;
        this.checkBox = checkBox;
        this.previous = confirmButton;
        this.title = titleText;
        this.dividerView = dividerView;
    }

    public Pair<Integer, Integer> getChoice() {
        return mChoice;
    }

    public abstract void setChoice(Pair<Integer, Integer> choice);


    /** The page button of the browse toolbar (next, or finish on the last question). */
    public Button getActionButton() {
        return next;
    }

    /**
     * Copies the Kotlin pair's first and second into an android.util.Pair, so both pair types end
     * in the same abstract setter; a null Kotlin pair fails on getFirst.
     */
    public void setChoice(kotlin.Pair<Integer, Integer> choice) {
        setChoice(new Pair<>(choice.getFirst(), choice.getSecond()));
    }

    /** Binds a view inflated from layout_quiz_browse_toolbar. */
    public static ChoiceBinding bind(View view) {
        return (ChoiceBinding) ViewDataBinding.p0(view, com.evtano.learn.R.layout.layout_quiz_browse_toolbar, null);
    }
}
