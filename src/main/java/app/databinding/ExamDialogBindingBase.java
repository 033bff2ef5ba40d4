/*
 * Declares the shared base for the exam dialog binding. It holds the three variables (action
 * listener, exam, exam state) that the subclass's setters fill, plus the close button and two
 * included child bindings that the subclass constructor resolves. The getters return the stored
 * values unchanged, which are null until set. bind looks a view up against the fragment_exam_stat
 * layout and casts the result.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import app.conversation.LoadResult;
import app.conversation.RetryAction;
import com.evtano.learn.model.ExamWrap;

public abstract class ExamDialogBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * The subclass reads this at click time, not during executeBindings.
     */
    protected RetryAction mActionListener;
    protected ExamWrap mExam;
    protected LoadResult mExamState;
    public final ImageButton close;
    public final ExamListBinding examStatLayout;
    public final ExamWaitLayoutBinding wait;

    static {
        DEFAULT_VALUE = 0;
    }

    public ExamDialogBindingBase(Object _bindingComponent, View _root
            , ImageButton closeButton
            , ExamListBinding examStatLayout
            , ExamWaitLayoutBinding examWaitLayout
    ) {
        super(_root, 2, _bindingComponent);
        this.close = closeButton;
        this.examStatLayout = examStatLayout;
        this.wait = examWaitLayout;
    }

    public abstract void setExam(ExamWrap exam);

    public abstract void setExamState(LoadResult examState);

    public abstract void setActionListener(RetryAction actionListener);

    public RetryAction getActionListener() {
        return mActionListener;
    }

    public ExamWrap getExam() {
        return mExam;
    }

    public LoadResult getExamState() {
        return mExamState;
    }

    /** Binds a view inflated from fragment_exam_stat. */
    public static ExamDialogBindingBase bind(android.view.View view) {
        // The cast throws ClassCastException if the returned object is not an
        // ExamDialogBindingBase.
        return (ExamDialogBindingBase) androidx.databinding.ViewDataBinding.p0(view, com.evtano.learn.R.layout.fragment_exam_stat, null);
    }

    /** The close button (id close). */
    public ImageButton getCloseButton() { return close; }

    /** The panel shown while a marked exam waits for its score (layout_exam_wait). */
    public ExamWaitLayoutBinding getExamWaitLayout() { return wait; }
}
