/*
 * Shows an ExamWrap's statistics in five TextViews: the correct, wrong, pending and total question
 * counts, each followed by the question_unit string, plus the total duration. setExam stores the
 * exam and raises bit 1, and w0 raises bit 2. r0 snapshots and clears the flags under the lock,
 * then rebuilds all five values whenever either bit is set. u0 is true while any bit is waiting.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evtano.learn.R;
import com.evtano.learn.model.ExamStat;
import com.evtano.learn.model.ExamWrap;

import adapters.TextBindingAdapter;

public final class ExamStatBinding3 extends ExamWrapBindingBase {
    public long mDirtyFlags = -1L;
    public final TextView errorCountView;
    public final TextView pendingCountView;
    public final TextView durationView;
    public final TextView correctCountView;
    public final TextView totalCountView2;

    public ExamStatBinding3(View view, DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.y0(dataBindingComponent, view, 6, null, null));
    }

    /**
     * The array from y0 holds the root LinearLayout at slot 0 and the five TextViews at slots 1 to
     * 5, in the order total, correct, error, pending, duration.
     */
    private ExamStatBinding3(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        super(dataBindingComponent, view, (LinearLayout) bindings[0]);
        this.container.setTag(null);
        this.totalCountView2 = (TextView) bindings[1];
        this.totalCountView2.setTag(null);
        this.correctCountView = (TextView) bindings[2];
        this.correctCountView.setTag(null);
        this.errorCountView = (TextView) bindings[3];
        this.errorCountView.setTag(null);
        this.pendingCountView = (TextView) bindings[4];
        this.pendingCountView.setTag(null);
        this.durationView = (TextView) bindings[5];
        this.durationView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        w0();
    }

    @Override
    public final void setExam(ExamWrap exam) {
        this.mExam = exam;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        this.P();
        this.A0();
    }

    @Override
    public final void r0() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ExamWrap localExam = this.mExam;
        int correctCount = 0;
        int totalCount = 0;
        int wrongCount = 0;
        int pendingCount = 0;
        String cCountVal = null;
        String wCountVal = null;
        String pCountVal = null;
        String tCountVal = null;
        long iDuration = 0;
        ExamStat stat = null;
        // A null exam leaves the duration at 0 and stat at null, and a null stat then leaves all
        // four counts at 0.
        if ((dirtyFlags & 3) != 0)
            if (localExam != null) {
                iDuration = localExam.getTotalDuration();
                stat = localExam.getStat();
            }
        if ((dirtyFlags & 3) != 0 && stat != null) {
            wrongCount = stat.getErrorQuestionCount();
            correctCount = stat.getCorrectQuestionCount();
            pendingCount = stat.getPendingQuestionCount();
            totalCount = stat.getQuestionCount();
        }
        // Each label is the count followed by the unit text. For example, a correct count of 7
        // gives "7" plus the question_unit string, and a missing stat gives "0" plus the unit in
        // all four views.
        if ((dirtyFlags & 3) != 0) {
            cCountVal = correctCount + this.correctCountView.getResources().getString(R.string.question_unit);
            wCountVal = wrongCount + this.errorCountView.getResources().getString(R.string.question_unit);
            pCountVal = pendingCount + this.pendingCountView.getResources().getString(R.string.question_unit);
            tCountVal = totalCount + this.totalCountView2.getResources().getString(R.string.question_unit);
        }
        if ((dirtyFlags & 3) != 0) {
            TextBindingAdapter.setText(this.correctCountView, cCountVal);
            TextBindingAdapter.setText(this.errorCountView, wCountVal);
            TextBindingAdapter.setText(this.pendingCountView, pCountVal);
            TextBindingAdapter.setText(this.totalCountView2, tCountVal);
            // The raw value from getTotalDuration goes to k_2.O together with durationView, under
            // the same flag check as the counts.
            androidx.activity.k_2.O(this.durationView, iDuration);
        }
    }

    @Override
    public final void w0() {
        synchronized(this) {
            // Bit 2 is the initial mark that makes the first r0 fill every view, even before any
            // exam is set.
            this.mDirtyFlags = 2;
        }
        A0();
    }

    @Override
    public final boolean u0() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
