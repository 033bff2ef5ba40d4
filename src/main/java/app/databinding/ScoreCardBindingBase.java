/*
 * Abstract base binding for a card with an image, two text views and an action button, driven by a
 * user and two boxed Boolean flags. Subclasses implement the three setters, and the getters return
 * the stored values unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.User;

public abstract class ScoreCardBindingBase extends ViewDataBinding {
    /**
     * These are boxed, so mSelected and mShowAction may be null; code that unboxes them must
     * handle that case.
     */
    protected Boolean mSelected;
    protected User mUser;
    protected Boolean mShowAction;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageButton actionButton;

    public ScoreCardBindingBase(Object _bindingComponent, View _root
            , ImageView imageView
            , TextView titleView
            , TextView subtitleView
            , ImageButton actionButton
    ) {
        super(_root, 0, _bindingComponent);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionButton = actionButton;
    }

    public abstract void setSelected(Boolean selected);

    public abstract void setShowAction(Boolean showAction);

    public abstract void setUser(User user);

    public Boolean getSelected() {
        return mSelected;
    }

    public User getUser() {
        return mUser;
    }

    public Boolean getShowAction() {
        return mShowAction;
    }
}
