/*
 * Abstract base for the activity_lesson binding. It holds seven view fields set once by the
 * constructor, three variables (item, action, text) with abstract setters and plain getters, and a
 * static inflate. It also has getters that return the views under their layout id names.
 * LearnFragmentBinding supplies the concrete setters and the bindings behind them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import app.conversation.LoadResult;
import app.conversation.RetryAction;
import com.evtano.learn.view.SplitLayout;

public abstract class LearnSplitBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageButton backButton;
    public final Button checkButton;
    public final ImageButton extendButton;
    public final SplitLayout splitLayout;
    public final FrameLayout layoutWhole;
    public final Button passButton;
    public final Button resetButton;
    protected LoadResult mItem;
    protected RetryAction mAction;
    protected String mText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Views are stored by position. Several share a type (two ImageButtons and three Buttons), so
     * swapped arguments still compile but wire the wrong views.
     */
    public LearnSplitBinding(Object _bindingComponent, View _root, ImageButton backButton, Button checkButton, ImageButton extendButton, SplitLayout splitLayout, FrameLayout layoutWhole, Button passButton, Button resetButton) {
        super(_root, 0, _bindingComponent);
        this.backButton = backButton;
        this.checkButton = checkButton;
        this.extendButton = extendButton;
        this.splitLayout = splitLayout;
        this.layoutWhole = layoutWhole;
        this.passButton = passButton;
        this.resetButton = resetButton;
    }

    public abstract void setItem(LoadResult item);

    public abstract void setAction(RetryAction action);

    public abstract void setText(String text);

    public LoadResult getItem() {
        return mItem;
    }

    public RetryAction getAction() {
        return mAction;
    }

    public String getText() {
        return mText;
    }

    /** Inflates activity_lesson. */
    public static LearnSplitBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attachToParent set to false, the inflated root is not added to
        // any view group. The cast fails with ClassCastException if the layout yields another
        // binding type.
        return (LearnSplitBinding) androidx.databinding.DataBindingUtil.inflate(inflater, com.evtano.learn.R.layout.activity_lesson, null, false);
    }

    // The views by their ids in activity_lesson, as the lesson screen names them.
    public ImageButton getBack() { return backButton; }
    public Button getPass() { return passButton; }
    public Button getCheck() { return checkButton; }
    public Button getReset() { return resetButton; }
    public ImageButton getExtend() { return extendButton; }
    public SplitLayout getLayoutSplit() { return splitLayout; }
}
