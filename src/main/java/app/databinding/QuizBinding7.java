/*
 * Binds a Quiz plus standalone title, description and answer text onto a quiz screen made of three
 * included bindings, two view stubs and a few direct views. Each setter stores its value, sets its
 * own dirty bit (description 0x8, quiz 0x10, title 0x20, answer 0x40) and requests a rebind, while
 * 0x80 marks a full invalidation. executeBindings snapshots and clears the mask under the lock and
 * forwards only the values whose bit is set into the included bindings and the count text. It then
 * calls into the included bindings and any inflated stub bindings. invalidateAll and
 * hasPendingBindings both reach down into the three included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.evtano.learn.model.Question;
import com.evtano.learn.model.Quiz;

public final class QuizBinding7 extends QuizBinding6 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // The header and speaker layouts are tied to binding slots 3 and 4, and the answer layout
        // in the next call to slot 5; those slots hold the included bindings passed to the
        // superclass.
        sIncludes.a(
            new String[] {"layout_quiz_header", "layout_speaker"},
            new int[] {3, 4},
            new int[] {com.evtano.learn.R.layout.layout_quiz_header,
                    com.evtano.learn.R.layout.layout_speaker},
            0);
        sIncludes.a(
            new String[] {"layout_answer"},
            new int[] {5},
            new int[] {com.evtano.learn.R.layout.layout_answer},
            1);
        // Views without expressions fill slots 6 to 9. Slots 6 and 8 are ViewStubs that the
        // constructor wraps in ViewStubProxy, 7 is the NestedScrollView and 9 a plain View.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evtano.learn.R.id.layout_custom_quiz, 6);
        sViewsWithIds.put(com.evtano.learn.R.id.scroll, 7);
        sViewsWithIds.put(com.evtano.learn.R.id.layout_question, 8);
        sViewsWithIds.put(com.evtano.learn.R.id.space_holder, 9);
    }

    public QuizBinding7(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private QuizBinding7(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view
            , (BaseQuizBinding) bindings[3]
            , (TableBinding) bindings[5]
            , new androidx.databinding.ViewStubProxy((ViewStub) bindings[6])
            , new androidx.databinding.ViewStubProxy((ViewStub) bindings[8])
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (NestedScrollView) bindings[7]
            , (View) bindings[9]
            , (AudioPlayerBinding) bindings[4]
            );
        if (quizBase != null) {
            quizBase.r0 = this;
        }
        if (tableBinding != null) {
            tableBinding.r0 = this;
        }
        this.leftStub.e = this;
        this.rightStub.e = this;
        this.headerLayout.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.countText.setTag(null);
        if (audioPlayerBinding != null) {
            audioPlayerBinding.r0 = this;
        }
        view.setTag(com.evtano.learn.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Invalidation cascades, so the included layouts also rebind from scratch on the next
        // pass, not only this binding's own views.
        quizBase.invalidateAll();
        tableBinding.invalidateAll();
        audioPlayerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The own mask is read under the lock and the included bindings are asked afterwards,
        // outside it; pending work in any one of them makes the whole screen pending.
        if (quizBase.hasPendingBindings()) {
            return true;
        }
        if (tableBinding.hasPendingBindings()) {
            return true;
        }
        if (audioPlayerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setDescription(CharSequence description) {
        this.mDescriptionText = description;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void setQuiz(Quiz quiz) {
        this.mQuiz = quiz;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void setAnswer(String answer) {
        this.mAnswerText = answer;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.mTitleText = title;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence description = this.mDescriptionText;
        Quiz quiz = this.mQuiz;
        CharSequence title = this.mTitleText;
        String answer = this.mAnswerText;
        // Each mask pairs a property bit with the full-invalidation bit 0x80. For example, after
        // setTitle alone the mask is 0x20, so only titleFlags (0xa0 & 0x20) is non-zero and only
        // the title reaches tableBinding.
        long descriptionFlags = 0x88L & dirtyFlags;
        String quizQuestionParse = null;
        boolean quizHasCheck = false;
        long quizFlags = 0x90L & dirtyFlags;
        String quizQuestionTitle;

        // A null quiz, or a quiz without a question, leaves the title and parse text null and the
        // check flag false. These values are still pushed out below, replacing what was shown.
        if (quizFlags != 0) {
            Question quizQuestion;
            if (quiz != null) {
                quizQuestion = quiz.getQuestion();
                quizHasCheck = quiz.getHasCheck();
            } else {
                quizQuestion = null;
            }
            if (quizQuestion != null) {
                quizQuestionTitle = quizQuestion.getTitle();
                quizQuestionParse = quizQuestion.getParse();
            } else {
                quizQuestionTitle = null;
            }
        } else {
            quizQuestionTitle = null;
        }
        long titleFlags = 0xa0L & dirtyFlags;
        long answerFlags = dirtyFlags & 0xc0L;

        if (quizFlags != 0) {
            this.quizBase.setQuiz(quiz);
            k_2.I(this.tableBinding.l0, quizHasCheck);
            this.tableBinding.setLeftText(quizQuestionParse);
            k_2.C(this.countText, quizQuestionTitle);
        }
        if (descriptionFlags != 0) {
            this.tableBinding.setSubtitle(description);
        }
        if (answerFlags != 0) {
            this.tableBinding.setRightText(answer);
        }
        if (titleFlags != 0) {
            this.tableBinding.setTitle(title);
        }
        // These calls run on every pass, whichever bits were dirty.
        quizBase.s0();
        tableBinding.s0();
        audioPlayerBinding.s0();
        // the stubbed layouts only have a binding once they are inflated
        ViewDataBinding customQuizBinding = leftStub.b;
        if (customQuizBinding != null) {
            customQuizBinding.s0();
        }
        ViewDataBinding questionBinding = rightStub.b;
        if (questionBinding != null) {
            questionBinding.s0();
        }
    }

}
