/*
 * Abstract binding for a task row that holds five bound values: a Task, a title, an answer, a
 * spanned text and a description. It also holds eleven views. Each value has an abstract setter
 * that subclasses implement to store it and schedule a rebind, plus a getter that returns the
 * stored field unchanged.
 */
package app.databinding;

import android.text.SpannedString;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.Task;

public abstract class BaseTaskBinding extends ViewDataBinding {
    protected Task mTask;
    protected String mTitle;
    protected String mAnswer;
    /**
     * Declared as CharSequence even though setSpannedText accepts a SpannedString, so
     * getSpannedText gives callers the wider type.
     */
    protected CharSequence mSpannedText;
    protected String mDescription;
    public final TextView index;
    public final ImageView icon;
    public final View divider;
    public final TextView scoreText;
    public final TextView timeText;
    public final Button actionButton;
    public final TextView typeText;
    public final TextView hintText;
    public final TextView explanationText;
    public final TextView statusText;
    public final TextView noteText;

    /**
     * The eleven views are assigned strictly by position. A subclass that swaps two same-typed
     * TextViews in its call would silently bind text to the wrong widget.
     */
    public BaseTaskBinding(Object bindingComponent, View view, TextView index, ImageView icon, View divider,
            TextView scoreText, TextView timeText, Button actionButton, TextView typeText, TextView hintText,
            TextView explanationText, TextView statusText, TextView noteText) {
        super(view, 0, bindingComponent);
        this.index = index;
        this.icon = icon;
        this.divider = divider;
        this.scoreText = scoreText;
        this.timeText = timeText;
        this.actionButton = actionButton;
        this.typeText = typeText;
        this.hintText = hintText;
        this.explanationText = explanationText;
        this.statusText = statusText;
        this.noteText = noteText;
    }

    public abstract void setTitle(String title);

    public abstract void setSpannedText(SpannedString spannedText);

    public abstract void setTask(Task task);

    public abstract void setDescription(String description);

    public abstract void setAnswer(String answer);

    public Task getTask() {
        return mTask;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getAnswer() {
        return mAnswer;
    }

    public CharSequence getSpannedText() {
        return mSpannedText;
    }

    public String getDescription() {
        return mDescription;
    }
}
