/*
 * Abstract binding for a quiz screen that exposes an answer container, an answer RecyclerView, a
 * NestedScrollView, a title view and two zoom buttons. It keeps a Quiz behind an abstract setter.
 * getAnswerList and getTitleView return the rvAnswer and tvTitle fields under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtano.learn.model.Quiz;

public abstract class QuizBinding8 extends androidx.databinding.ViewDataBinding {
    public final LinearLayout answerContainer;
    public final RecyclerView rvAnswer;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final TextView tvTitle;
    public final ImageButton zoomIn;
    public final ImageButton zoomOut;
    
    protected Quiz mQuiz;
    
    /**
     * The answer list parameter is stored as rvAnswer and the title view as tvTitle, so subclasses
     * must pass the six views in this order.
     */
    public QuizBinding8(Object bindingComponent, View root, LinearLayout answerContainer, RecyclerView answerList, androidx.core.widget.NestedScrollView scrollView, TextView titleView, ImageButton zoomIn, ImageButton zoomOut) {
        super(root, 0, bindingComponent);
        this.answerContainer = answerContainer;
        this.rvAnswer = answerList;
        this.scrollView = scrollView;
        this.tvTitle = titleView;
        this.zoomIn = zoomIn;
        this.zoomOut = zoomOut;
    }
    
    public abstract void setQuiz(Quiz quiz);

    public Quiz getQuiz() {
        return mQuiz;
    }

    public RecyclerView getAnswerList() {
        return rvAnswer;
    }

    public TextView getTitleView() {
        return tvTitle;
    }
}
