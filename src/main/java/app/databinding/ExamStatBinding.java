/*
 * Binds a layout with two score text views and a button, driven by one variable, exam. setExam
 * sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2. Either bit makes executeBindings
 * read exam's stat, format two resource strings with its score values and write them to
 * normalScoreView and gptScoreView. There are no included layouts, so hasPendingBindings checks
 * only its own flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evtano.learn.model.ExamStat;
import com.evtano.learn.model.ExamWrap;

import adapters.TextBindingAdapter;

public final class ExamStatBinding extends ExamWaitLayoutBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 exam changed, 0x2 full refresh.
     */
    public long mDirtyFlags = -1;

    public ExamStatBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                null, sViewsWithIds));
    }

    private ExamStatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root
                , (Button) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , bindingComponent
        );
        this.gptScoreView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.normalScoreView.setTag(null);
        root.setTag(com.evtano.learn.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setExam(ExamWrap Exam) {
        this.exam = Exam;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExamWrap exam = this.exam;
        String normalTotalStr = null;
        String normalScoreText;
        String gptScoreText;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null exam or a null stat leaves all three strings null, and those nulls are passed
            // straight to String.format.
            ExamStat examStat = exam != null ? exam.getStat() : null;
            String normalScoreStr;
            String gptTotalStr;
            if (examStat != null) {
                normalScoreStr = examStat.getNormalScoreStr();
                normalTotalStr = examStat.getNormalTotalStr();
                gptTotalStr = examStat.getGptTotalStr();
            } else {
                normalScoreStr = null;
                gptTotalStr = null;
            }
            // The total comes before the score here, so the placeholders in normal_score_format
            // must take them in that order.
            normalScoreText = String.format(normalScoreView.getResources().getString(
                    com.evtano.learn.R.string.normal_score_format), normalTotalStr, normalScoreStr);
            // Only the GPT total is passed; no GPT score value is read.
            gptScoreText = String.format(gptScoreView.getResources().getString(
                    com.evtano.learn.R.string.gpt_score_format), gptTotalStr);
        } else {
            normalScoreText = null;
            gptScoreText = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.gptScoreView, gptScoreText);
            TextBindingAdapter.setText(this.normalScoreView, normalScoreText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 4 is the Button given to the base; slots 1 and 2 are the two score views, which
        // have no entry here.
        sViewsWithIds.put(com.yalantis.ucrop.R.id.title, 3);
        sViewsWithIds.put(com.evtano.learn.R.id.get, 4);
    }
}
