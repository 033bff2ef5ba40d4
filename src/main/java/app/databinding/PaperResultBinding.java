/*
 * Concrete ExamBinding that renders an ExamWrap and a title into a paper result layout. The
 * constructor maps seven view slots, hands them to ExamBinding and invalidates everything.
 * setTitle and setExamWrap each store a value, mark its dirty bit and request a rebind.
 * executeBindings then snapshots and clears the bits and updates only the views whose inputs
 * changed: bit 0x1 is the title, 0x2 the ExamWrap and 0x4 a full invalidate. The setters,
 * executeBindings, hasPendingBindings and invalidateAll touch the flags only inside synchronized
 * blocks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.evtano.learn.R;
import com.evtano.learn.model.BasicModel;
import com.evtano.learn.model.ExamWrap;
import com.evtano.learn.model.Paper;

public final class PaperResultBinding extends ExamBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 6 is filled by finding the view with id line; slots 0 to 5 are the views whose tags
        // the constructor clears.
        sViewsWithIds.put(R.id.line, 6);
    }

    public PaperResultBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    /**
     * No tip view is passed, so tipView stays null for this layout, and slot 6 becomes
     * dividerView.
     */
    private PaperResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , null
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // These tags are cleared once mapBindings has located the views; the root instead carries
        // this binding under R.id.dataBinding.
        this.rootLayout.setTag(null);
        this.scoreView.setTag(null);
        this.titleView.setTag(null);
        this.subjectView.setTag(null);
        this.paperView.setTag(null);
        this.totalView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Leaves only the invalidate bit set, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String title = null;
        java.lang.String presenterScoreFormatPresenterScoreStr = null;
        BasicModel presenterSubject = null;
        boolean presenterFinish1 = false;
        Paper presenterPaper = null;
        java.lang.String presenterSubjectName = null;
        int presenterTotalScore = 0;
        java.lang.String androidResStringScoreFormatPresenterScoreStr = null;
        java.lang.String javaLangStringSlashPresenterTotalScore = null;
        java.lang.String presenterPaperTitle = null;

        // Snapshot and clear under the lock, so a setter running alongside this pass either lands
        // before the snapshot or leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        title = this.mTitle;
        ExamWrap presenter = this.mExamWrap;

        // Runs for bit 0x2 or 0x4; a title-only change (0x1) skips this work. A total score of 100
        // gives "/100". With a null ExamWrap the total becomes "/0" and the score format receives
        // a null argument.
        if ((dirtyFlags & 0x6L) != 0) {

                if (presenter != null) {
                    // read examWrap.totalScore
                    presenterTotalScore = presenter.getTotalScore();
                    // read examWrap.finish
                    presenterFinish1 = presenter.isFinish();
                    // read examWrap.paper
                    presenterPaper = presenter.getPaper();
                    // read examWrap.subject
                    presenterSubject = presenter.getSubject();
                    // read examWrap.scoreStr
                    presenterScoreFormatPresenterScoreStr = presenter.getScoreStr();
                }

                javaLangStringSlashPresenterTotalScore = "/" + presenterTotalScore;
                androidResStringScoreFormatPresenterScoreStr = String.format(
                        scoreView.getResources().getString(R.string.score_format),
                        presenterScoreFormatPresenterScoreStr);

                if (presenterPaper != null) {
                    // read examWrap.paper.title
                    presenterPaperTitle = presenterPaper.getTitle();
                }
                if (presenterSubject != null) {
                    // read examWrap.subject.name
                    presenterSubjectName = presenterSubject.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            adapters.TextBindingAdapter.setText(this.scoreView, androidResStringScoreFormatPresenterScoreStr);
            androidx.activity.k_2.I(this.scoreView, presenterFinish1);
            adapters.TextBindingAdapter.setText(this.subjectView, presenterSubjectName);
            adapters.TextBindingAdapter.setText(this.paperView, presenterPaperTitle);
            adapters.TextBindingAdapter.setText(this.totalView, javaLangStringSlashPresenterTotalScore);
            androidx.activity.k_2.I(this.totalView, presenterFinish1);
        }
        // Runs for bit 0x1 or 0x4, so after setExamWrap alone (0x2) the title view is left as it
        // is.
        if ((dirtyFlags & 0x5L) != 0) {
            adapters.TextBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public final void setExamWrap(ExamWrap ExamWrap) {
        // The field is written before the bit is set, so the pass that sees 0x2 reads the new
        // ExamWrap.
        this.mExamWrap = ExamWrap;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        P();
        super.requestRebind();
    }
    @Override
    public final void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR replaces any pending setter bits; 0x4 alone still passes
            // both the 0x6 and 0x5 masks.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * The all-ones start value is overwritten by invalidateAll at the end of the constructor.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
