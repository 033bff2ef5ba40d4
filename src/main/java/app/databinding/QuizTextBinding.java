/*
 * Abstract binding with analysis, answer, question and type TextViews and a Quiz kept behind an
 * abstract setter. getTypeView and getAnalysisView return the type and analysis fields under
 * longer names, and getQuiz returns the stored quiz.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.evtano.learn.model.Quiz;

public abstract class QuizTextBinding extends androidx.databinding.ViewDataBinding {
    public final TextView analysis;
    public final TextView answer;
    public final TextView question;
    public final TextView type;
    
    protected Quiz mQuiz;
    
    public QuizTextBinding(Object bindingComponent, View root, TextView analysis, TextView answer, TextView question, TextView type) {
        super(root, 0, bindingComponent);
        this.analysis = analysis;
        this.answer = answer;
        this.question = question;
        this.type = type;
    }
    
    public abstract void setQuiz(Quiz quiz);

    public Quiz getQuiz() {
        return mQuiz;
    }

    public TextView getTypeView() {
        return type;
    }

    public TextView getAnalysisView() {
        return analysis;
    }
}
