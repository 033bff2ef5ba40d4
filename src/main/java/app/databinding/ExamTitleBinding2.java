/*
 * Binds an exam title area: one TextView shows the title string and another shows the title of the
 * Paper inside the ExamWrap. Each setter stores its value, sets its dirty bit under the instance
 * lock, and calls P and A0. r0 then takes and clears all bits in one locked step and rewrites only
 * the views whose inputs changed. The full-rebind bit 4, set by w0 from the constructor, counts as
 * a change to both inputs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import com.evtano.learn.model.ExamWrap;
import com.evtano.learn.model.Paper;

public final class ExamTitleBinding2 extends ExamTitleBinding {

    public static final SparseIntArray sViewsWithIds;
    // Dirty bits: 1 title, 2 exam, 4 full rebind.
    public long mDirtyFlags = -1L;
    public final TextView mboundView1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Gives the point view slot 3, which the private constructor passes up as its first view.
        sViewsWithIds.put(com.evtano.learn.R.id.point, 3);
    }

    public ExamTitleBinding2(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.y0(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ExamTitleBinding2(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[3], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.titleView.setTag(null);
        root.setTag(com.evtano.learn.R.id.dataBinding, this);
        w0();
    }

    @Override
    public final boolean u0() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void w0() {
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        A0();
    }

    @Override
    public final void setExam(ExamWrap Exam) {
        // The value is written before the locked flag update, so an r0 that later sees bit 2 under
        // the same lock also sees the new exam.
        this.mExam = Exam;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        P();
        super.A0();
    }

    @Override
    public final void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        String title = this.mTitle;
        ExamWrap exam = this.mExam;
        // 0x5 is title (1) plus full rebind (4), and 0x6 below is exam (2) plus full rebind.
        // Example: after only setTitle, dirtyFlags is 1, so the title view is rewritten and the
        // paper view is left alone. A null exam or paper sends null to the paper view.
        long flag0IsNotNull = dirtyFlags & 0x5L;
        String paperTitle = null;
        long flag1IsNotNull = dirtyFlags & 0x6L;
        if (flag1IsNotNull != 0L) {
            Paper examPaper;
            if (exam != null) {
                examPaper = exam.getPaper();
            } else {
                examPaper = null;
            }
            if (examPaper != null) {
                paperTitle = examPaper.getTitle();
            }
        }
        if (flag1IsNotNull != 0L) {
            TextBindingAdapter.setText(this.mboundView1, paperTitle);
        }
        if (flag0IsNotNull != 0L) {
            TextBindingAdapter.setText(this.titleView, title);
        }
    }
}
