/*
 * Abstract binding for fragment_me. It has sixteen view fields set once by the constructor, plus a
 * User and a name whose setters, like refresh, are left to subclasses. bind hands a view and the
 * fragment_me layout id to ViewDataBinding.p0 and casts the result, so any other binding type
 * fails with ClassCastException.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.User;

public abstract class UserProfileBinding2 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final RadioButton switchFirst;
    public final RadioButton switchSecond;
    public final ImageView avatar;
    public final FrameLayout dailyCardLimit;
    public final FrameLayout errorSet;
    public final FrameLayout examHistory;
    public final LinearLayout layoutAbout;
    public final FrameLayout layoutAccount;
    public final FrameLayout layoutAccountManage;
    public final LinearLayout layoutCardFeedback;
    public final LinearLayout layoutFeedback;
    public final LinearLayout layoutQuizFeedback;
    public final TextView name;
    public final Button signOut;
    public final FrameLayout skillHistory;
    public final TextView username;
    protected String mName;
    protected User mUser;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameters map to fields purely by position, and many share a type: six FrameLayouts, four
     * LinearLayouts, two TextViews and two RadioButtons. Swapping two of the same type still
     * compiles but wires the wrong views. The first radio button becomes switchFirst, the first
     * TextView becomes name and the second becomes username.
     */
    public UserProfileBinding2(Object _bindingComponent, View _root, RadioButton radioButton1, RadioButton radioButton2, ImageView avatarView, FrameLayout frameLayout1, FrameLayout frameLayout2, FrameLayout frameLayout3, LinearLayout linearLayout1, FrameLayout frameLayout4, FrameLayout frameLayout5, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, TextView textView1, Button button, FrameLayout frameLayout6, TextView textView2) {
        super(_root, 0, _bindingComponent);
        this.switchFirst = radioButton1;
        this.switchSecond = radioButton2;
        this.avatar = avatarView;
        this.dailyCardLimit = frameLayout1;
        this.errorSet = frameLayout2;
        this.examHistory = frameLayout3;
        this.layoutAbout = linearLayout1;
        this.layoutAccount = frameLayout4;
        this.layoutAccountManage = frameLayout5;
        this.layoutCardFeedback = linearLayout2;
        this.layoutFeedback = linearLayout3;
        this.layoutQuizFeedback = linearLayout4;
        this.name = textView1;
        this.signOut = button;
        this.skillHistory = frameLayout6;
        this.username = textView2;
    }

    public abstract void setUser(User user);

    public abstract void refresh();

    public abstract void setName(String name);

    public String getName() {
        return mName;
    }

    public User getUser() {
        return mUser;
    }

    /** Binds a view inflated from fragment_me. */
    public static UserProfileBinding2 bind(android.view.View view) {
        return (UserProfileBinding2) androidx.databinding.ViewDataBinding.p0(view, com.evtano.learn.R.layout.fragment_me, null);
    }
}
