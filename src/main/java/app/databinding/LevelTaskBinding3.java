/*
 * Abstract binding for a level task layout that holds a reset button and score, summary and title
 * text views. It also keeps a SimpleLevelTask, a summary and a title string, which subclasses
 * store through the abstract setters. The getters return those fields, and getNext returns the
 * score view itself.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtano.learn.model.SimpleLevelTask;

public abstract class LevelTaskBinding3 extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public final Button reset;
    public final TextView score;
    public final TextView summaryView;
    public final TextView titleView;
    
    protected String mSummary;
    
    protected String mTitle;
    
    protected SimpleLevelTask mTask;
    
    /**
     * Unlike the sibling bindings, this constructor takes the root first and the binding component
     * last, so subclasses must pass the views in exactly this order.
     */
    public LevelTaskBinding3(View root, Button reset, TextView score, TextView summaryView, TextView titleView, Object bindingComponent) {
        super(root, 0, bindingComponent);
        this.reset = reset;
        this.score = score;
        this.summaryView = summaryView;
        this.titleView = titleView;
    }
    
    public abstract void setTask(SimpleLevelTask task);
    
    public abstract void setSummary(String summary);
    
    public abstract void setTitle(String title);

    public String getSummary() {
        return mSummary;
    }

    public String getTitle() {
        return mTitle;
    }

    /** The button to the next level task: the score view, shown once a task is set. */
    public TextView getNext() {
        return score;
    }

    public SimpleLevelTask getTask() {
        return mTask;
    }
}
