/*
 * Concrete binding that shows an exam's statistics: the total, correct, error and pending question
 * counts, each followed by a unit string, plus the exam's total duration. setExam stores the
 * ExamWrap and sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes and clears
 * those bits under the object lock before writing all five text views. A null exam or a null stat
 * is shown as zero counts and zero duration; neither case skips the update.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;

import com.evtano.learn.R;
import com.evtano.learn.model.ExamStat;
import com.evtano.learn.model.ExamWrap;

public final class ExamStatBinding2 extends ExamWrapBindingBase  {

    public final TextView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView5;

    public ExamStatBinding2(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated tree into six slots, with no included layouts and no id
        // lookups. Slot 0 is the LinearLayout root and slots 1 to 5 are the text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private ExamStatBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0]);
        // Each setTag(null) drops the binding tag that mapBindings used to locate that view.
        this.container.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Scheduling the first rebind here fills all five views once even if setExam is never
        // called; in that case they show zero counts.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Assigning it replaces any pending 0x1, which loses
                // nothing because executeBindings treats both bits alike through its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that the setters and executeBindings use, so a
            // bit set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setExam(ExamWrap Exam) {
        // The field is written before the bit is set, so a pass that sees 0x1 reads this exam or a
        // later one.
        this.mExam = Exam;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        long totalDuration;
        synchronized(this) {
            // Snapshot and clear happen in one locked block, so a setter that runs after this
            // point sets its bit again and triggers another pass; its change is not lost.
            dirtyFlags = mDirtyFlags;
            totalDuration = 0L;
            mDirtyFlags = 0;
        }
        final ExamWrap exam = mExam;
        ExamStat stat = null;
        String questionCountString = null;
        // setExam (0x1) and invalidateAll (0x2) lead to the same work, so 0x3 is the only mask
        // this binding needs.
        long examDirty = dirtyFlags & 0x3L;
        String errorCountString;
        String correctCountString;
        String pendingCountString;
        if (examDirty != 0) {
            if (exam != null) {
                totalDuration = exam.getTotalDuration();
                stat = exam.getStat();
            }
            int examStatGetErrorQuestionCount;
            int examStatGetCorrectQuestionCount;
            int examStatGetPendingQuestionCount;
            int examStatGetQuestionCount;
            if (stat != null) {
                examStatGetErrorQuestionCount = stat.getErrorQuestionCount();
                examStatGetCorrectQuestionCount = stat.getCorrectQuestionCount();
                examStatGetPendingQuestionCount = stat.getPendingQuestionCount();
                examStatGetQuestionCount = stat.getQuestionCount();
            } else {
                examStatGetErrorQuestionCount = 0;
                examStatGetCorrectQuestionCount = 0;
                examStatGetPendingQuestionCount = 0;
                examStatGetQuestionCount = 0;
            }
            // Each count becomes text by concatenation with the question_unit resource. For
            // example, 7 errors give "7" followed by that unit. The unit is read through a
            // different view's resources each time, but it is the same string.
            errorCountString = examStatGetErrorQuestionCount + mboundView3.getResources().getString(R.string.question_unit);
            correctCountString = examStatGetCorrectQuestionCount + mboundView2.getResources().getString(R.string.question_unit);
            pendingCountString = examStatGetPendingQuestionCount + mboundView4.getResources().getString(R.string.question_unit);
            questionCountString = examStatGetQuestionCount + mboundView1.getResources().getString(R.string.question_unit);
        } else {
            errorCountString = null;
            correctCountString = null;
            pendingCountString = null;
        }
        if (examDirty != 0) {
            TextBindingAdapter.setText(mboundView1, questionCountString);
            TextBindingAdapter.setText(mboundView2, correctCountString);
            TextBindingAdapter.setText(mboundView3, errorCountString);
            TextBindingAdapter.setText(mboundView4, pendingCountString);
            // totalDuration stays 0L when the exam is null, so k_2.O then receives zero.
            k_2.O(mboundView5, totalDuration);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
