/*
 * Binds the exam dialog layout, which holds a close button and three included child bindings:
 * examStatLayout, wait and a loading-state panel (mboundView3). Each setter stores a value, sets
 * its dirty bit and requests a rebind. executeBindings then reads and clears the bits under the
 * lock and pushes only the changed values. exam goes to both examStatLayout and wait, each with
 * one of two opposite booleans derived from isMark, while examState and the retry callback go to
 * the loading panel. Each pass ends by flushing all three children, and hasPendingBindings and
 * invalidateAll also reach into them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.conversation.LoadResult;
import app.conversation.RetryAction;
import app.generated.callback.ClickListener;
import com.evtano.learn.model.ExamWrap;

public final class ExamDialogBinding extends ExamDialogBindingBase implements ClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x4 action listener, 0x10 examState, 0x20 exam, 0x40 full refresh. It starts at all
     * ones, but the constructor's invalidateAll replaces it with 0x40.
     */
    public long mDirtyFlags = -1;
    public final LoadingStateBinding mboundView3;
    /**
     * One click callback, created once and handed to the loading panel only on a full refresh (bit
     * 0x40).
     */
    public final ClickListener mCallback2;

    public ExamDialogBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private ExamDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ImageButton) bindings[4]
                , (ExamListBinding) bindings[1]
                , (ExamWaitLayoutBinding) bindings[2]
        );
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView3 = (LoadingStateBinding) bindings[3];
        if (this.mboundView3 != null) {
            this.mboundView3.r0 = this;
        }
        ViewDataBinding statBinding = this.examStatLayout;
        if (statBinding != null) {
            statBinding.r0 = this;
        }
        ViewDataBinding waitBinding = this.wait;
        if (waitBinding != null) {
            waitBinding.r0 = this;
        }
        // Tagging the root with R.id.dataBinding lets data binding's lookup from that view return
        // this instance.
        root.setTag(com.evtano.learn.R.id.dataBinding, this);
        this.mCallback2 = new ClickListener(this);
        // Must come last because it calls into examStatLayout, wait and mboundView3, which are
        // only set above.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a setter that runs during this pass sets a
            // fresh bit and triggers its own rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoadResult examState = this.mExamState;
        ExamWrap exam = this.mExam;
        // 0x50 covers examState or a full refresh; after invalidateAll (0x40) both this mask and
        // 0x60 are non-zero, so every value is pushed.
        long examStateFlags = dirtyFlags & 0x50L;
        if (examStateFlags == 0 || examState == null) {
            examState = null;
        }
        boolean examMark = false;
        long examFlags = dirtyFlags & 0x60L;
        boolean examNotMark;
        if (examFlags != 0) {
            // With exam null, mark is false, so examStatLayout gets false and wait gets true;
            // whenever 0x60 is set the two booleans are opposites.
            boolean mark = exam != null ? exam.isMark() : false;
            if (mark) {
                examMark = true;
            }
            examNotMark = !mark;
        } else {
            examNotMark = false;
        }
        // Only invalidateAll sets 0x40, so the click callback is handed over once per full
        // refresh.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView3.setLoadingState(this.mCallback2);
        }
        if (examStateFlags != 0) {
            this.mboundView3.setItem(examState);
        }
        if (examFlags != 0) {
            // the stat layout shows for marked exams, the wait layout otherwise
            androidx.activity.k_2.I(this.examStatLayout.mRoot, examMark);
            this.examStatLayout.setExam(exam);
            androidx.activity.k_2.I(this.wait.mRoot, examNotMark);
            this.wait.setExam(exam);
        }
        // Children are flushed on every pass, even when none of this binding's bits were set, so
        // their own pending changes still apply.
        examStatLayout.executePendingBindings();
        wait.executePendingBindings();
        mboundView3.executePendingBindings();
    }

    @Override
    public final void setExam(ExamWrap Exam) {
        this.mExam = Exam;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void setExamState(LoadResult ExamState) {
        this.mExamState = ExamState;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void setActionListener(RetryAction ActionListener) {
        this.mActionListener = ActionListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnRetry() {
        // Reads the listener at call time, so setActionListener needs no rebind to take effect
        // (executeBindings never tests 0x4); with no listener the call does nothing.
        RetryAction actionListener = mActionListener;
        if (actionListener != null) {
            actionListener.run();
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the own flags; any child with pending work makes the whole dialog report
        // pending.
        if (examStatLayout.hasPendingBindings()) {
            return true;
        }
        if (wait.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any other bits; 0x40 alone matches every mask in
            // executeBindings.
            mDirtyFlags = 0x40L;
        }
        examStatLayout.invalidateAll();
        wait.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    static {
        // Include indices 1, 2 and 3 match the casts to ExamListBinding, ExamWaitLayoutBinding and
        // LoadingStateBinding in the private constructor.
        sIncludes.a(
            new String[] {"layout_exam_stat", "layout_exam_wait", "loading_state"},
            new int[] {1, 2, 3},
            new int[] {com.evtano.learn.R.layout.layout_exam_stat,
                com.evtano.learn.R.layout.layout_exam_wait,
                com.evtano.learn.R.layout.loading_state},
            0);
        sViewsWithIds = new SparseIntArray();
        // The close id lands at slot 4, the ImageButton passed to the base.
        sViewsWithIds.put(com.evtano.learn.R.id.close, 4);
    }
}
