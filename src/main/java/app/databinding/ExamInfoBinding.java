/*
 * Binds an exam's details and a loading state to an exam-info screen. Three setters store the
 * exam, a LoadResult for progress and a RetryAction. Each setter marks its own dirty bit and
 * requests a rebind. executeBindings then takes and clears the bits under the object lock and
 * recomputes only the view groups whose bits are set. The included loading-state layout gets the
 * progress item and a LoadingStateController wrapped around this object, so a retry there reaches
 * onRetry and then the stored RetryAction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.databinding.callback.LoadingStateController;
import app.conversation.LoadResult;
import app.conversation.RetryAction;

import com.evtano.learn.model.Exam;
import com.evtano.learn.model.ExamWrap;
import com.evtano.learn.model.Paper;

public final class ExamInfoBinding extends ExamBinding2 implements LoadingStateController.LoadingListener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized 11 to match the slot count given to mapBindings. The arrays passed to a pair the
        // loading_state layout with slot 7, the slot that is later cast to LoadingStateBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.a(
            new String[] {"loading_state"},
            new int[] {7},
            new int[] {com.evtano.learn.R.layout.loading_state},
            0);
        // Id-only views fill slots 8 to 10. Slot 10 becomes the ImageButton handed to the parent
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.yalantis.ucrop.R.id.info, 8);
        sViewsWithIds.put(com.evtano.learn.R.id.list, 9);
        sViewsWithIds.put(com.evtano.learn.R.id.close, 10);
    }
    // views
    public final LoadingStateBinding mboundView7;
    public final NestedScrollView mboundView0;
    public final TextView timeLimitView;
    public final TextView questionCountView;
    public final TextView totalScoreView;
    // listeners
    public final LoadingStateController mcallback1;

    public ExamInfoBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings returns an 11-slot array that the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ExamInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageButton) bindings[10]
            , (Button) bindings[6]
            , (TextView) bindings[2]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView7 = (LoadingStateBinding) bindings[7];
        // The included binding is linked back to this object through r0 only when slot 7 was
        // actually filled.
        if (this.mboundView7 != null) {
            this.mboundView7.r0 = this;
        }
        this.mboundView0 = (NestedScrollView) bindings[1];
        this.mboundView0.setTag(null);
        this.timeLimitView = (TextView) bindings[3];
        this.timeLimitView.setTag(null);
        this.questionCountView = (TextView) bindings[4];
        this.questionCountView.setTag(null);
        this.totalScoreView = (TextView) bindings[5];
        this.totalScoreView.setTag(null);
        this.start.setTag(null);
        this.title.setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        root.setTag(com.evtano.learn.R.id.dataBinding, this);
        // listeners
        mcallback1 = new LoadingStateController(this);
        // Runs after every view is assigned. It replaces the all-ones field initializer with 0x8
        // before the first pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough for a full rebind, because both masks in executeBindings
                // (0x9 and 0xa) include it. The included loading layout is invalidated as well.
                mDirtyFlags = 0x8L;
        }
        mboundView7.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included loading layout also counts as pending for this binding.
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setExamProgress(LoadResult ExamProgress) {
        this.mExamProgress = ExamProgress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        super.requestRebind();
    }
    @Override
    public final void setExam(ExamWrap Exam) {
        this.mExam = Exam;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        P();
        super.requestRebind();
    }
    @Override
    public final void setExamStatus(RetryAction ExamStatus) {
        this.mExamStatus = ExamStatus;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        P();
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter called during this pass marks a fresh
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoadResult examProgress = mExamProgress;
        ExamWrap exam = mExam;
        String timeLimitText = null;

        // Progress views are refreshed for bit 0x1 or a full rebind. For example, setExam alone
        // gives 0x2 & 0x9 = 0, which leaves the loading state untouched.
        long progressDirty = dirtyFlags & 0x9L;
        boolean examProgressDataNotNull;
        if (progressDirty != 0) {
            Object examProgressData;
            if (examProgress != null) {
                examProgressData = examProgress.getData();
            } else {
                examProgress = null;
                examProgressData = null;
            }
            // One boolean, true when the progress result holds data, drives both the scroll view
            // and the start button.
            examProgressDataNotNull = examProgressData != null;
        } else {
            examProgress = null;
            examProgressDataNotNull = false;
        }

        // Exam texts are refreshed for bit 0x2 or a full rebind. setExamStatus alone (0x4) skips
        // this block.
        long examDirty = dirtyFlags & 0xaL;
        String questionCountText;
        String totalScoreText;
        String titleText;
        if (examDirty != 0) {
            Paper paper;
            Exam examInfo;
            if (exam != null) {
                paper = exam.getPaper();
                examInfo = exam.getExam();
            } else {
                examInfo = null;
                paper = null;
            }
            int questionCount;
            int totalScore;
            if (paper != null) {
                titleText = paper.getTitle();
                questionCount = paper.getQuestionCount();
                totalScore = paper.getTotalScore();
            } else {
                titleText = null;
                totalScore = 0;
                questionCount = 0;
            }
            int duration = examInfo != null ? examInfo.getDuration() : 0;
            questionCountText = String.format(questionCountView.getResources().getString(com.evtano.learn.R.string.question_total_format), Integer.valueOf(questionCount));
            totalScoreText = String.format(totalScoreView.getResources().getString(com.evtano.learn.R.string.total_score_format), Integer.valueOf(totalScore));
            // duration is in milliseconds, the format takes minutes
            timeLimitText = String.format(timeLimitView.getResources().getString(com.evtano.learn.R.string.time_limit_format), Integer.valueOf(duration / 60000));
        } else {
            questionCountText = null;
            totalScoreText = null;
            titleText = null;
        }
        // The retry callback is handed over only on a full rebind, not on each progress change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView7.setLoadingState(mcallback1);
        }
        if (progressDirty != 0) {
            this.mboundView7.setItem(examProgress);
            // The same flag goes through k_2.I for both the scroll view and the start button.
            androidx.activity.k_2.I(mboundView0, examProgressDataNotNull);
            androidx.activity.k_2.I(start, examProgressDataNotNull);
        }
        if (examDirty != 0) {
            TextBindingAdapter.setText(timeLimitView, timeLimitText);
            TextBindingAdapter.setText(questionCountView, questionCountText);
            TextBindingAdapter.setText(totalScoreView, totalScoreText);
            TextBindingAdapter.setText(title, titleText);
        }
        // Called on every pass, whichever bits were set.
        mboundView7.s0();
    }

    @Override
    public final void onRetry() {
        RetryAction examStatus = mExamStatus;
        if (examStatus != null) {
            examStatus.retry();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): examProgress
        flag 1 (0x2L): exam
        flag 2 (0x4L): examStatus
        flag 3 (0x8L): null
    flag mapping end*/
}
