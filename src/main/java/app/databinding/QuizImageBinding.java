/*
 * Abstract binding with label, subtitle and value TextViews and an icon ImageView. It holds a Quiz
 * that a subclass stores through setQuiz and that getQuiz returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtano.learn.model.Quiz;

public abstract class QuizImageBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView iconView;
    public final TextView label;
    public final TextView subtitle;
    public final TextView valueView;
    
    protected Quiz mQuiz;
    
    /**
     * The label comes before the icon in this parameter list, unlike the field order, so callers
     * must match the parameter order.
     */
    public QuizImageBinding(Object bindingComponent, View root, TextView label, ImageView iconView, TextView subtitle, TextView valueView) {
        super(root, 0, bindingComponent);
        this.label = label;
        this.iconView = iconView;
        this.subtitle = subtitle;
        this.valueView = valueView;
    }
    
    public abstract void setQuiz(Quiz quiz);

    public Quiz getQuiz() {
        return mQuiz;
    }
}
