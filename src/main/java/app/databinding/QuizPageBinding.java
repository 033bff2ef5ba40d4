/*
 * Binds a Quiz to a page with a title text, a split layout, a pager, a view stub and an included
 * loading-state binding. setQuiz stores the quiz and sets bit 0x2. r0 snapshots and clears the
 * flags, and when bit 0x2 or the full-refresh bit 0x8 is set, it shows the parse text of the
 * quiz's question in the title. On a full refresh it also hands a ClickHandler to the loading
 * state. w0 and u0 also reach into the included loading-state binding.
 */
package app.databinding;

import android.view.View;

import androidx.activity.k_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;
import com.evtano.learn.model.BaseQuiz;
import com.evtano.learn.model.Question;
import com.evtano.learn.model.Quiz;

public final class QuizPageBinding extends QuizPagerBinding2 implements callback.ClickHandler.ClickListener {

    public static final androidx.databinding.ViewDataBinding.c_2 sIncludes = new androidx.databinding.ViewDataBinding.c_2(8);
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes.a(new String[] { "loading_state" },
            new int[] { 2 },
            new int[] { R.layout.loading_state }, 0);
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 3 becomes the ViewStubProxy, slot 4 the split layout and slot 5 the pager that are
        // passed to the superclass.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.layout_split, 4);
        sViewsWithIds.put(R.id.pager, 5);
        sViewsWithIds.put(R.id.layout_extend, 6);
        sViewsWithIds.put(R.id.fragment_container, 7);
    }
    // views
    @NonNull
    public final LoadingStateBinding loadingState;
    /**
     * Built in the constructor around this binding, which implements ClickHandler.ClickListener.
     * It is handed to the loading state through setLoadingState on each full refresh.
     */
    public final callback.ClickHandler handler;
    public long dirtyFlags = -1;

    public QuizPageBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.y0(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private QuizPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (android.widget.TextView) bindings[1]
            , (com.evtano.learn.view.SplitLayout) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
        );
        this.tvQuizTitle.setTag(null);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.loadingState = (LoadingStateBinding) bindings[2];
        if (this.loadingState!= null) {
            this.loadingState.r0 = this;
        }
        this.mContainer.e = this;
        root.setTag(R.id.dataBinding, this);
        // handler is created before w0 requests the full refresh, so any r0 pass that follows sees
        // it set.
        handler = new callback.ClickHandler(this);
        w0();
    }

    @Override
    public final void w0() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        loadingState.w0();
        A0();
    }

    @Override
    public final boolean u0() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (loadingState.u0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setQuiz(@Nullable Quiz quiz) {
        this.mQuiz = quiz;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        P();
        A0();
    }
    @Override
    public final void r0() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseQuiz quiz = mQuiz;
        String quizQuestionParse = null;

        // A null quiz or question leaves quizQuestionParse null, and that null is still passed to
        // k_2.D, so the title is updated even when no quiz is set.
        if ((dirtyFlags & 0xaL) != 0) {
                Question quizQuestion = null;
                if (quiz != null) {
                    quizQuestion = quiz.getQuestion();
                }
                if (quizQuestion != null) {
                    quizQuestionParse = quizQuestion.getParse();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
                k_2.D(this.tvQuizTitle, quizQuestionParse);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                this.loadingState.setLoadingState(handler);
        }
        // Mask 0xc covers the full-refresh bit 0x8 and bit 0x4, which nothing in this class sets,
        // so setItem(null) runs only on a full refresh.
        if ((dirtyFlags & 0xcL) != 0) {
                this.loadingState.setItem(null);
        }
        // The included binding, and the binding held by mContainer when it is non-null, get their
        // own s0 call on every pass, whatever the flags are.
        loadingState.s0();
        ViewDataBinding containerBinding = mContainer.b;
        if (containerBinding != null) {
            containerBinding.s0();
        }
    }
    @Override
    public final void onClick() {
    }
}
