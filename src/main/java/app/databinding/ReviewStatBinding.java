/*
 * Binds a review-result screen. It shows question, correct and error counts and a duration from a
 * TalteLixRedoStat, a task title from a ReviewTaskWrap, and a nested loading_state binding fed a
 * LoadResult. Four setters each store a value and set their own dirty bit under the instance lock,
 * and w0 sets the full-rebind bit 16 and also calls w0 on the included binding. r0 takes and
 * clears the bits in one step and refreshes each group of views only when its input or bit 16 is
 * set. mCallback1 wraps this binding, whose onClick calls retry on the current action handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import callback.ClickHandler;
import app.conversation.LoadResult;
import app.conversation.RetryAction;
import com.evtano.learn.model.TalteLixRedoStat;
import com.evtano.learn.model.LearnTask;
import com.evtano.learn.model.ReviewTaskWrap;

public class ReviewStatBinding extends ErrorRedoBinding implements ClickHandler.ClickListener {

    public static final ViewDataBinding.c_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // Dirty bits: 1 reviewTask, 2 redoStat, 4 statusHandler, 8 actionHandler, 16 full rebind.
    public long mDirtyFlags = -1L;
    public final LoadingStateBinding mboundView7;
    public final TextView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView6;
    public final ClickHandler mCallback1;

    static {
        // Passes the loading_state include name, slot 7 and its layout to sIncludes. The 9 matches
        // the slot count given to y0, and slot 7 is the one the constructor reads back as a
        // LoadingStateBinding.
        sIncludes = new ViewDataBinding.c_2(9);
        sIncludes.a(
            new String[]{"loading_state"},
            new int[]{7},
            new int[]{com.evtano.learn.R.layout.loading_state},
            0);
        sViewsWithIds = new SparseIntArray();
        // The back button takes slot 8, which the constructor passes up as the first Button.
        sViewsWithIds.put(com.evtano.learn.R.id.back, 8);
    }

    public ReviewStatBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.y0(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ReviewStatBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[8], (Button) bindings[5]);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView7 = (LoadingStateBinding) bindings[7];
        if (this.mboundView7 != null) {
            this.mboundView7.r0 = this;
        }
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.secondaryButton.setTag(null);
        root.setTag(com.evtano.learn.R.id.dataBinding, this);
        // Assigned before w0 because r0 hands mCallback1 to the included binding whenever bit 16
        // is set, and bit 16 is exactly what w0 sets.
        this.mCallback1 = new ClickHandler(this);
        w0();
    }

    @Override
    public final boolean u0() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Also true while the included binding reports pending changes, so this screen counts as
        // dirty if either level is.
        if (mboundView7.u0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void w0() {
        synchronized(this) {
                mDirtyFlags = 16L;
        }
        mboundView7.w0();
        A0();
    }

    @Override
    public final void setStatusHandler(LoadResult StatusHandler) {
        this.mStatusHandler = StatusHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        P();
        super.A0();
    }

    @Override
    public final void setReviewTask(ReviewTaskWrap ReviewTask) {
        this.mReviewTask = ReviewTask;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        super.A0();
    }

    @Override
    public final void setActionHandler(RetryAction ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            // No mask in r0 tests bit 8. A new action handler changes no view, because onClick
            // reads mActionHandler only when a click arrives.
            mDirtyFlags |= 0x8L;
        }
        P();
        super.A0();
    }

    @Override
    public final void setRedoStat(TalteLixRedoStat RedoStat) {
        this.mRedoStat = RedoStat;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        P();
        super.A0();
    }

    @Override
    public final void r0() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ReviewTaskWrap reviewTask = this.mReviewTask;
        TalteLixRedoStat redoStat = this.mRedoStat;
        LoadResult statusHandler = this.mStatusHandler;
        int questionCount = 0;

        // Title and the visibility of the title and secondaryButton views depend on reviewTask (bit 1) or a
        // full rebind (bit 16), so 0x11 selects them.
        long flag0IsNotNull = dirtyFlags & 0x11L;
        boolean hasReviewTask;
        String title;
        if (flag0IsNotNull != 0L) {
            LearnTask learnTask;
            if (reviewTask != null) {
                learnTask = reviewTask.getReviewTask();
            } else {
                learnTask = null;
            }
            // hasReviewTask depends only on the wrap being non-null. A wrap without a LearnTask
            // therefore still gives true, with a null title.
            if (reviewTask != null) {
                hasReviewTask = true;
            } else {
                hasReviewTask = false;
            }
            if (learnTask != null) {
                title = learnTask.getTitle();
            } else {
                title = null;
            }
        } else {
            hasReviewTask = false;
            title = null;
        }
        // 0x12 is redoStat (2) plus full rebind. With a null stat every count is 0, so the three
        // views read "0" and the duration is 0. Example: 20 questions, 15 correct and 5 wrong
        // become "20", "15" and "5".
        long flag1IsNotNull = dirtyFlags & 0x12L;
        long duration;
        String questionCountText;
        String errorCountText;
        String correctCountText;
        if (flag1IsNotNull != 0L) {
            int errorCount;
            int correctCount;
            if (redoStat != null) {
                questionCount = redoStat.getQuestionCount();
                duration = redoStat.getDuration();
                errorCount = redoStat.getErrorCount();
                correctCount = redoStat.getCorrectCount();
            } else {
                correctCount = 0;
                errorCount = 0;
                duration = 0L;
            }
            questionCountText = questionCount + "";
            errorCountText = errorCount + "";
            correctCountText = correctCount + "";
        } else {
            correctCountText = null;
            questionCountText = null;
            errorCountText = null;
            duration = 0L;
        }
        // 0x14 is statusHandler (4) plus full rebind. setItem on the included binding runs only
        // under this same mask.
        long flag2IsNotNull = dirtyFlags & 0x14L;
        if (flag2IsNotNull == 0L || statusHandler == null) {
            statusHandler = null;
        }
        // Only a full rebind hands mCallback1 to the included binding. The field is final, so it
        // needs no dirty bit of its own.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.mboundView7.setLoadingState(mCallback1);
        }
        if (flag2IsNotNull != 0L) {
            mboundView7.setItem(statusHandler);
        }
        if (flag1IsNotNull != 0L) {
            TextBindingAdapter.setText(this.mboundView1, questionCountText);
            TextBindingAdapter.setText(this.mboundView2, correctCountText);
            TextBindingAdapter.setText(this.mboundView3, errorCountText);
            androidx.activity.k_2.O(this.mboundView4, duration);
        }
        if (flag0IsNotNull != 0L) {
            TextBindingAdapter.setText(this.mboundView6, title);
            androidx.activity.k_2.I(this.mboundView6, hasReviewTask);
            androidx.activity.k_2.I(this.secondaryButton, hasReviewTask);
        }
        // s0 is called on the included binding on every pass, even when no bit was set.
        mboundView7.s0();
    }

    @Override
    public final void onClick() {
        RetryAction actionHandler = this.mActionHandler;
        // The handler is read once into a local, so the null check and the call use the same
        // object. With no handler, the click does nothing.
        boolean actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {
            actionHandler.retry();
        }
    }
}
