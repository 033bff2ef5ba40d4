/*
 * Binds an exam summary from two variables, a title string and an ExamWrap, to six views. Each
 * setter sets one bit in mDirtyFlags and calls requestRebind, and invalidateAll sets a third bit
 * that covers both. executeBindings snapshots and clears the flags under a lock, then updates only
 * the views whose bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;
import com.evtano.learn.model.BasicModel;
import com.evtano.learn.model.ExamWrap;
import com.evtano.learn.model.Paper;

import adapters.TextBindingAdapter;

public final class ExamWrapBinding extends ExamBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: title changed, bit 1: exam wrap changed, bit 2: everything invalidated
    public long mDirtyFlags = -1L;

    static {
        // Only the line divider needs an explicit id mapping, at slot 6. The other five views sit
        // in slots 0 to 5.
        sViewsWithIds.put(R.id.line, 6);
    }

    public ExamWrapBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private ExamWrapBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // The null argument fills a view parameter of ExamBinding that this layout has no slot
        // for. The remaining casts must match the super constructor's order.
        super(bindingComponent, view, (ConstraintLayout) bindings[0], null, (TextView) bindings[3],
                (View) bindings[6], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[5]);
        // Clears the tags that mapBindings used to locate these views.
        rootLayout.setTag(null);
        titleView.setTag(null);
        tipView.setTag(null);
        subjectView.setTag(null);
        paperView.setTag(null);
        totalView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset inside the lock, so setter calls made while views are
            // updating set new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String title = this.mTitle;
        ExamWrap examWrap = this.mExamWrap;
        // The mask 5 selects bit 0 (title) and bit 2 (invalidate all). After invalidateAll sets
        // the flags to 4, 4 & 5 = 4, so the title is rebound.
        long titleDirty = 5L & dirtyFlags;
        boolean finished = false;
        String value = null;
        // The mask 6 selects bit 1 (exam wrap) and bit 2. A setTitle call alone gives 1 & 6 = 0,
        // so the exam fields are skipped.
        long wrapDirty = dirtyFlags & 6L;
        String paperTitle;
        String total;
        String subjectName;
        if (wrapDirty != 0L) {
            int totalScore;
            Paper paper;
            BasicModel subject;
            String scoreStr;
            // A null ExamWrap falls back to score 0, not finished and null texts, so the views are
            // cleared rather than left stale.
            if (examWrap != null) {
                totalScore = examWrap.getTotalScore();
                finished = examWrap.isFinish();
                paper = examWrap.getPaper();
                subject = examWrap.getSubject();
                scoreStr = examWrap.getScoreStr();
            } else {
                totalScore = 0;
                finished = false;
                paper = null;
                subject = null;
                scoreStr = null;
            }
            // For example, a totalScore of 100 yields "/100", and a null wrap yields "/0".
            total = "/" + totalScore;
            // The format string is read from the tip view's resources so it follows the current
            // locale configuration.
            String formattedScore = String.format(tipView.getResources().getString(R.string.score_format),
                    scoreStr);
            paperTitle = paper != null ? paper.getTitle() : null;
            if (subject != null) {
                value = subject.getName();
            }
            // value first carries the subject name into subjectName, then is reused to hold the
            // formatted score that is shown in tipView.
            subjectName = value;
            value = formattedScore;
        } else {
            // These stay null when the wrap is clean, but they are only read inside wrapDirty
            // blocks, so nothing is overwritten.
            subjectName = null;
            total = null;
            paperTitle = null;
        }
        if (titleDirty != 0L) {
            TextBindingAdapter.setText(titleView, title);
        }
        if (wrapDirty != 0L) {
            TextBindingAdapter.setText(tipView, value);
            // The same finished flag drives both tipView and totalView.
            androidx.activity.k_2.I(tipView, finished);
            TextBindingAdapter.setText(subjectView, subjectName);
            TextBindingAdapter.setText(paperView, paperTitle);
            TextBindingAdapter.setText(totalView, total);
            androidx.activity.k_2.I(totalView, finished);
        }
    }

    @Override
    public final void setExamWrap(ExamWrap examWrap) {
        // The field is assigned before the dirty bit is set, so the next executeBindings reads the
        // new value.
        this.mExamWrap = examWrap;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        P();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting the flags to 4 replaces any pending bits. Bit 2 alone is enough, because
            // both masks 5 and 6 include it.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
