/*
 * Abstract binding with no view fields that holds a nullable TaskSummary and a CharSequence text;
 * subclasses implement both setters, and the getters return mSummary and mText.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.TaskSummary;

public abstract class TaskSummaryBinding extends ViewDataBinding {
    protected TaskSummary mSummary;
    protected CharSequence mText;

    public TaskSummaryBinding(View _root, Object _bindingComponent
    ) {
        // The constructor takes root first but passes the component first, matching
        // ViewDataBinding's order.
        super(_bindingComponent, _root, 0);
    }
    public abstract void setSummary(@Nullable TaskSummary Summary);

    public abstract void setText(@Nullable CharSequence Text);

    public TaskSummary getSummary() {
        return mSummary;
    }

    public CharSequence getText() {
        return mText;
    }
}
