/*
 * Holds the three views given to the constructor and the bound ExamWrap. setExam is left to a
 * subclass, so getExam returns whatever that subclass stored in exam.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.ExamWrap;

/**
 * Base for the layout shown while an exam waits for its marks: the normal and the GPT score lines
 * and the button that fetches the result.
 */
public abstract class ExamWaitLayoutBinding extends ViewDataBinding {
    /**
     * The field is named get; getGetButton returns this same Button.
     */
    public final Button get;
    public final TextView gptScoreView;
    public final TextView normalScoreView;
    protected ExamWrap exam;

    public ExamWaitLayoutBinding(View root, Button getButton, TextView gptScoreView, TextView normalScoreView,
            Object bindingComponent) {
        super(root, 0, bindingComponent);
        this.get = getButton;
        this.gptScoreView = gptScoreView;
        this.normalScoreView = normalScoreView;
    }

    public ExamWrap getExam() {
        return exam;
    }

    public abstract void setExam(ExamWrap exam);

    /** The button that asks for the score again (id get). */
    public Button getGetButton() { return get; }
}
