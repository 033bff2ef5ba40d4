/*
 * Abstract binding that stores an icon ImageView, title, message and action TextViews, and one
 * Feedback variable. setFeedback is left to subclasses, and getFeedback returns mFeedback, which
 * nothing in this class assigns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtano.learn.model.Feedback;

public abstract class FeedbackBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView actionView;

    protected Feedback mFeedback;

    public FeedbackBinding(Object _bindingComponent, View _root, ImageView iconView, TextView titleView, TextView messageView, TextView actionView) {
        super(_root, 0, _bindingComponent);
        this.iconView = iconView;
        this.titleView = titleView;
        this.messageView = messageView;
        this.actionView = actionView;
    }
    public abstract void setFeedback(Feedback Feedback);

    public Feedback getFeedback() {
        return mFeedback;
    }
}
