package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import app.conversation.LoadResult;
import app.conversation.RetryAction;
import com.evtano.learn.model.ExamWrap;

/**
 * Holds two included bindings, so the super call declares two observable slots.
 */
public abstract class ExamDialogBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    protected RetryAction mActionListener;
    protected ExamWrap mExam;
    protected LoadResult mExamState;
    public final ImageButton closeButton;
    public final ExamListBinding examStatLayout;
    public final ExamWaitLayoutBinding examWaitLayout;

    static {
        // Always zero in the shown code.
        DEFAULT_VALUE = 0;
    }

    public ExamDialogBindingBase(Object _bindingComponent, View _root
            , ImageButton closeButton
            , ExamListBinding examStatLayout
            , ExamWaitLayoutBinding examWaitLayout
    ) {
        // The 2 is the count of local field observers the base class reserves.
        super(_root, 2, _bindingComponent);
        this.closeButton = closeButton;
        this.examStatLayout = examStatLayout;
        this.examWaitLayout = examWaitLayout;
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
}
