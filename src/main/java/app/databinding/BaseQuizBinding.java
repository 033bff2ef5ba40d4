/*
 * Abstract binding that shows a Quiz inside a LinearLayout container. Subclasses implement setQuiz
 * to store the model in mQuiz and mark their views for rebinding, and getQuiz returns the stored
 * reference.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.Quiz;

public abstract class BaseQuizBinding extends ViewDataBinding {
    protected Quiz mQuiz;
    public final LinearLayout container;

    public BaseQuizBinding(Object bindingComponent, View view, LinearLayout container) {
        super(view, 0, bindingComponent);
        this.container = container;
    }

    public abstract void setQuiz(Quiz quiz);

    public Quiz getQuiz() {
        return mQuiz;
    }
}
