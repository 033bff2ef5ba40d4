/*
 * Declares the views of a review task item and four variables: answer, task, subtitle and title.
 * Each has an abstract setter for subclasses and a plain getter returning the protected field.
 * Nothing here assigns those fields, so every getter returns null until the matching setter in a
 * subclass stores a value.
 */
package app.databinding;

import android.text.SpannableString;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.ReviewTaskWrap;

public abstract class BaseReviewTaskBinding extends ViewDataBinding {

    /**
     * Views arrive in the order title, subtitle, time, check box, content, which is not the field
     * order.
     */
    public BaseReviewTaskBinding(Object _bindingComponent, View _root
        , TextView titleText, TextView subtitleText, TextView timeText, CheckBox checkBox,
         TextView contentText) {
        super(_root, 0, _bindingComponent);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.checkBox = checkBox;
        this.contentText = contentText;
    }

    public final CheckBox checkBox;

    public final TextView contentText;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView timeText;

    /**
     * Typed as CharSequence while setAnswer takes a SpannableString, so getAnswer hands back the
     * wider type.
     */
    protected CharSequence mAnswer;

    public abstract void setAnswer(SpannableString Answer);

    protected ReviewTaskWrap mTask;

    public abstract void setTask(ReviewTaskWrap Wrap);

    protected String mSubtitle;

    public abstract void setSubtitle(String Subtitle);

    protected String mTitle;

    public abstract void setTitle(String Title);

    public CharSequence getAnswer() {
        return mAnswer;
    }

    public ReviewTaskWrap getTask() {
        return mTask;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getTitle() {
        return mTitle;
    }
}
