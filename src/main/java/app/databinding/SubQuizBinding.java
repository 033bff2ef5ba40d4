/*
 * Abstract binding for a sub-quiz layout that exposes a scroll view, an option list and a title
 * view. It has three bindable values: a SubQuiz and two CharSequence texts, one for the sequence
 * and one for the title. Subclasses store these through the abstract setters, and the getters
 * return whatever was last stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtano.learn.model.SubQuiz;

public abstract class SubQuizBinding extends androidx.databinding.ViewDataBinding {
    public final androidx.core.widget.NestedScrollView scrollView;
    public final RecyclerView optionList;
    public final TextView titleView;
    
    protected CharSequence mSequenceText;
    
    protected SubQuiz mSubQuiz;
    
    protected CharSequence mTitleText;
    
    /**
     * The constructor takes no view for the sequence or title text, so at this level those values
     * are only kept in the fields.
     */
    public SubQuizBinding(Object bindingComponent, View root, androidx.core.widget.NestedScrollView scrollView, RecyclerView optionList, TextView titleView) {
        super(root, 0, bindingComponent);
        this.scrollView = scrollView;
        this.optionList = optionList;
        this.titleView = titleView;
    }
    
    public abstract void setSequenceText(CharSequence sequenceText);
    
    public abstract void setSubQuiz(SubQuiz subQuiz);
    
    public abstract void setTitleText(CharSequence titleText);

    public CharSequence getSequenceText() {
        return mSequenceText;
    }

    public SubQuiz getSubQuiz() {
        return mSubQuiz;
    }

    public CharSequence getTitleText() {
        return mTitleText;
    }
}
