/*
 * Abstract binding for a learning-task row holding title, book name, subject, finish checkbox and
 * time views, plus a LearnTask and two strings. Subclasses implement the three setters. The
 * getters only read the protected fields mLearnTask, mTaskSubtitle and mTaskTitle, which this
 * class does not assign.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.LearnTask;

public abstract class LearnTaskBinding extends ViewDataBinding {

    public final TextView titleView;

    public final TextView bookNameView;

    public final TextView subjectView;

    public final CheckBox finishCheck;

    public final TextView timeView;

    protected LearnTask mLearnTask;

    protected String mTaskSubtitle;

    protected String mTaskTitle;

    /**
     * Parameter names differ from the fields they fill: subtitleView becomes bookNameView,
     * detailView becomes subjectView, checkBox becomes finishCheck and statusView becomes
     * timeView. Callers must pass the views in this positional order.
     */
    public LearnTaskBinding(Object bindingComponent, View root, TextView titleView, TextView subtitleView, TextView detailView, CheckBox checkBox, TextView statusView) {
        super(root, 0, bindingComponent);
        this.titleView = titleView;
        this.bookNameView = subtitleView;
        this.subjectView = detailView;
        this.finishCheck = checkBox;
        this.timeView = statusView;
    }

    public abstract void setSubtitle(String subtitle);

    public abstract void setLearnTask(LearnTask learnTask);

    public abstract void setTitle(String title);

    public LearnTask getLearnTask() {
        return mLearnTask;
    }


    public String getSubtitle() {
        return mTaskSubtitle;
    }

    public String getTitle() {
        return mTaskTitle;
    }
}
