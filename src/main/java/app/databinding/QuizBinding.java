/*
 * Concrete QuizEditorBinding for a quiz screen with an editor draft view, a text view and an
 * included draw toolbar. The constructor maps five slots, wraps the editor_draft view in an
 * EditorViewBinding when it is present and passes the included ToolbarBinding to
 * QuizEditorBinding. setQuiz sets bit 0x2 and invalidateAll sets 0x4. executeBindings pushes the
 * quiz question's bigImages to titleText through k_2.C. hasPendingBindings and invalidateAll also
 * consult the footer binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtatec.iink.databinding.EditorViewBinding;
import com.evtano.learn.R;
import com.evtano.learn.model.BaseQuiz;
import com.evtano.learn.model.Question;
import com.evtano.learn.model.Quiz;

public final class QuizBinding extends QuizEditorBinding {
    /**
     * Slot 4 receives the binding of the included layout_draw_toolbar layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.a(
            new String[] {"layout_draw_toolbar"},
            new int[] {4},
            new int[] {R.layout.layout_draw_toolbar},
            0);
        sViewsWithIds = new SparseIntArray();
        // Slot 3 is found by id and bound as an EditorViewBinding; when that view is absent the
        // constructor passes null instead.
        sViewsWithIds.put(R.id.editor_draft, 3);
    }

    public QuizBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private QuizBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , bindings[3] != null ? EditorViewBinding.bind((View) bindings[3]) : null
            , (TextView) bindings[2]
            , (ToolbarBinding) bindings[4]
            );
        this.titleText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        ViewDataBinding footer = this.footer;
        // the included toolbar points back to this binding as its container
        if (footer != null) {
            footer.r0 = this;
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setQuiz(Quiz quiz) {
        this.mQuiz = quiz;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        }
        // The quiz counts as pending while the footer still has work, even when its own flags are
        // clear.
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // The footer is invalidated too, so a full rebind reaches the toolbar's views.
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bigImages = null;
        BaseQuiz quiz = this.mQuiz;
        Question question = null;

        // Runs for bit 0x2 or 0x4. A null quiz or a null question leaves bigImages null, and that
        // null is still passed to k_2.C.
        if ((dirtyFlags & 0x6L) != 0) {

            if (quiz != null) {
                // read quiz.question
                question = quiz.getQuestion();
            }

            if (question != null) {
                // read quiz.question.bigImages
                bigImages = question.getBigImages();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.activity.k_2.C(this.titleText, bigImages);
        }
        // Called on every pass, whatever the dirty bits were.
        footer.s0();
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
