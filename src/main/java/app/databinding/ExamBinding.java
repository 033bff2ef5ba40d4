/*
 * Abstract data-binding base for an exam result layout. It holds eight view references and two
 * bound values, mTitle and mExamWrap, which a concrete subclass sets through setTitle and
 * setExamWrap and reads when it rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.ExamWrap;

public abstract class ExamBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final TextView scoreView;

    public final TextView titleView;

    public final View dividerView;

    public final TextView tipView;

    protected String mTitle;

    protected ExamWrap mExamWrap;

    /**
     * Stores each view argument in the field of the same role. tipView may be null, since
     * PaperResultBinding passes no view for it.
     */
    public ExamBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, TextView scoreView,
        TextView titleView, View dividerView, TextView tipView, TextView subjectView,
        TextView paperView, TextView totalView) {
        super(root, 0, bindingComponent);
        this.rootLayout = rootLayout;
        this.scoreView = scoreView;
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.tipView = tipView;
        this.subjectView = subjectView;
        this.paperView = paperView;
        this.totalView = totalView;
    }

    public abstract void setExamWrap(ExamWrap examWrap);

    public final TextView subjectView;

    public final TextView paperView;

    public abstract void setTitle(String subtitle);

    public final TextView totalView;

    /**
     * Returns whatever a subclass's setTitle last stored in mTitle.
     */
    public String getTitle() {
        return mTitle;
    }

    public ExamWrap getExamWrap() {
        return mExamWrap;
    }
}
