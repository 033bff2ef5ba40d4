/*
 * Abstract binding for a screen with back, more and action image buttons, a ViewPager2 and a title
 * text view. It also carries three variables: a User, a String title and a CharSequence subtitle.
 * Subclasses implement the setters, and the getters here return whatever is in the protected
 * fields, which is null if nothing was stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evtano.learn.model.User;

public abstract class MainBinding extends ViewDataBinding {

    public static final int layoutId = 0;

    // variables
    protected User mUser;
    /**
     * mTitle is a String while mSubtitle is a CharSequence, so only the subtitle can carry styled
     * text.
     */
    protected String mTitle;
    protected CharSequence mSubtitle;

    public MainBinding(Object b, View root,
        ImageButton backButton, ImageButton moreButton,
        ViewPager2 pager, ImageButton actionButton,
        TextView titleView) {
        super(root, 0, b);
        this.backButton = backButton;
        this.moreButton = moreButton;
        this.pager = pager;
        this.actionButton = actionButton;
        this.titleView = titleView;
    }

    public final ImageButton backButton;
    public final ImageButton moreButton;
    public final ViewPager2 pager;
    public final ImageButton actionButton;
    public final TextView titleView;

    // variable setters

    public abstract void setUser(User user);

    public abstract void setTitle(String title);

    public abstract void setSubtitle(CharSequence subtitle);

    public User getUser() {
        return mUser;
    }

    public String getTitle() {
        return mTitle;
    }

    public CharSequence getSubtitle() {
        return mSubtitle;
    }
}
