/*
 * Abstract binding for a quiz screen. It keeps a BaseQuizBinding, a TableBinding and an
 * AudioPlayerBinding, two ViewStubProxy stubs, and header, count, scroll and divider views. It
 * also holds title, description, quiz and answer values. Subclasses implement the four setters,
 * and the getters return the protected fields, which this class never assigns.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.Quiz;

public abstract class QuizBinding6 extends ViewDataBinding {

    public final BaseQuizBinding quizBase;

    public final TableBinding tableBinding;

    public final androidx.databinding.ViewStubProxy leftStub;

    public final androidx.databinding.ViewStubProxy rightStub;

    public final LinearLayout headerLayout;

    public final TextView countText;

    public final NestedScrollView scrollView;

    public final AudioPlayerBinding audioPlayerBinding;

    public final View divider;

    protected CharSequence mTitleText;

    protected CharSequence mDescriptionText;

    protected Quiz mQuiz;

    /**
     * The argument order differs from the field order: divider comes before audioPlayerBinding, so
     * callers must pass them in that sequence.
     */
    public QuizBinding6(Object bindingComponent, View root, BaseQuizBinding quizBase, TableBinding tableBinding, androidx.databinding.ViewStubProxy leftStub, androidx.databinding.ViewStubProxy rightStub, LinearLayout headerLayout, TextView countText, NestedScrollView scrollView, View divider, AudioPlayerBinding audioPlayerBinding) {
        super(root, 3, bindingComponent);
        this.quizBase = quizBase;
        this.tableBinding = tableBinding;
        this.leftStub = leftStub;
        this.rightStub = rightStub;
        this.headerLayout = headerLayout;
        this.countText = countText;
        this.scrollView = scrollView;
        this.audioPlayerBinding = audioPlayerBinding;
        this.divider = divider;
    }

    public abstract void setDescription(CharSequence description);

    public abstract void setQuiz(Quiz quiz);

    /**
     * Read by getAnswer, and nothing in this class writes it.
     */
    protected String mAnswerText;

    public abstract void setAnswer(String answer);

    public abstract void setTitle(CharSequence title);

    public Quiz getQuiz() {
        return mQuiz;
    }


    public CharSequence getDescription() {
        return mDescriptionText;
    }

    public String getAnswer() {
        return mAnswerText;
    }

    public CharSequence getTitle() {
        return mTitleText;
    }
}
