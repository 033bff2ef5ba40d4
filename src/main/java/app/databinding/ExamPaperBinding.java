/*
 * Binds an exam's paper title into mboundView1 and a separate title string into titleView; the
 * base ExamTitleBinding owns mExam, mTitle, point and titleView. setTitle marks 0x1, setExam marks
 * 0x2 and invalidateAll sets 0x4. executeBindings takes and clears the flags, and each view is
 * rewritten only when its own bit or the full-rebind bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import adapters.TextBindingAdapter;
import com.evtano.learn.R;

public final class ExamPaperBinding extends ExamTitleBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the point view is found by id, into slot 3; slots 0 to 2 hold the root, mboundView1
        // and titleView.
        sViewsWithIds.put(R.id.point, 3);
    }
    @NonNull
    public final android.widget.TextView mboundView1;

    public ExamPaperBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-entry array that the private constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ExamPaperBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives point from slot 3 and titleView from slot 2, so this constructor can
        // use titleView only after this call.
        super(bindingComponent, root, (View) bindings[3], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setExam(@Nullable com.evtano.learn.model.ExamWrap Exam) {
        this.mExam = Exam;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        P();
        super.requestRebind();
    }
    @Override
    public final void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.String examPaperTitle = null;
        com.evtano.learn.model.ExamWrap exam = mExam;
        com.evtano.learn.model.Paper examPaper = null;

        // Mask 0x6 covers the exam bit and full rebind. A null exam or a null paper leaves
        // examPaperTitle null, and that null is still passed to setText.
        if ((dirtyFlags & 0x6L) != 0) {
                if (exam != null) {
                    // read exam.paper
                    examPaper = exam.getPaper();
                }


                if (examPaper != null) {
                    // read exam.paper.title
                    examPaperTitle = examPaper.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.mboundView1, examPaperTitle);
        }
        // Mask 0x5 lets a title change skip the exam lookup: setTitle alone gives flags 0x1, and
        // 0x1 & 0x6 is 0, so mboundView1 is left untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapter.setText(this.titleView, title);
        }
    }

    // dirty flag: 0x1 title, 0x2 exam, 0x4 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
