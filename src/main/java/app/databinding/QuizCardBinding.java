/*
 * Binds a quiz card: the question's title and answer, a text built from the whole quiz, and an
 * icon that depends on whether the question has audio. setQuiz marks bit 0x1 and w0 marks 0x2. r0
 * recomputes every value when either bit is set and pushes all four views together. A null quiz or
 * question produces null texts and a false audio flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;
import com.evtano.learn.model.Question;
import com.evtano.learn.model.Quiz;

import adapters.TextBindingAdapter;

public final class QuizCardBinding extends QuizImageBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.layout_question, 5);
    }

    public QuizCardBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.y0(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private QuizCardBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[4], (ImageView) bindings[2], (TextView) bindings[1],
                (TextView) bindings[3]);
        this.label.setTag(null);
        this.iconView.setTag(null);
        this.valueView.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.subtitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        w0();
    }

    @Override
    public final void setQuiz(Quiz Value) {
        this.mQuiz = Value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        A0();
    }

    @Override
    public final void r0() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final Quiz quiz = this.mQuiz;
        Question quizQuestion = null;
        String valueViewString = null;
        String labelViewString = null;
        String subtitleViewString = null;
        String quizQuestionAudioUrlString = null;
        boolean quizQuestionAudioVisibilityInteger = false;

        if ((dirtyFlags & 0x3L) != 0) {
            quizQuestion = (quiz != null) ? quiz.getQuestion() : null;
            // The value view is given quiz.toString(), so whatever the Quiz class prints is what
            // it receives; a null quiz gives null.
            valueViewString = (quiz != null) ? quiz.toString() : null;
            labelViewString = (quizQuestion != null) ? quizQuestion.getAnswer() : null;
            subtitleViewString = (quizQuestion != null) ? quizQuestion.getTitle() : null;
            quizQuestionAudioUrlString = (quizQuestion != null) ? quizQuestion.getAudioUrl() : null;
            // The audio flag is true only for a non-empty URL: a null URL counts as length 0, so
            // null and "" both give false, while "a.mp3" gives 5 > 0 and true.
            quizQuestionAudioVisibilityInteger = (quizQuestionAudioUrlString != null ? quizQuestionAudioUrlString.length() : 0) > 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The answer goes to label and the title goes to subtitle through k_2.C, while the
            // audio flag goes to iconView through k_2.I; only the quiz text uses
            // TextBindingAdapter.
            androidx.activity.k_2.C(this.label, labelViewString);
            androidx.activity.k_2.I(this.iconView, quizQuestionAudioVisibilityInteger);
            TextBindingAdapter.setText(this.valueView, valueViewString);
            androidx.activity.k_2.C(this.subtitle, subtitleViewString);
        }
    }

    @Override
    public final boolean u0() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void w0() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        A0();
    }
}
