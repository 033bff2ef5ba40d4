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

/**
 * Base for the user profile screen: sixteen views plus a name and a user bound through setters.
 */
public abstract class UserProfileBinding2 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final RadioButton radioButton1;
    public final RadioButton radioButton2;
    public final ImageView avatarView;
    public final FrameLayout frameLayout1;
    public final FrameLayout frameLayout2;
    public final FrameLayout frameLayout3;
    public final LinearLayout linearLayout1;
    public final FrameLayout frameLayout4;
    public final FrameLayout frameLayout5;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final LinearLayout linearLayout4;
    public final TextView textView1;
    public final Button button;
    public final FrameLayout frameLayout6;
    public final TextView textView2;
    public String mName;
    public User mUser;

    static {
        DEFAULT_VALUE = 0;
    }

    public UserProfileBinding2(Object _bindingComponent, View _root, RadioButton radioButton1, RadioButton radioButton2, ImageView avatarView, FrameLayout frameLayout1, FrameLayout frameLayout2, FrameLayout frameLayout3, LinearLayout linearLayout1, FrameLayout frameLayout4, FrameLayout frameLayout5, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, TextView textView1, Button button, FrameLayout frameLayout6, TextView textView2) {
        // No observable fields; name and user update only when their setters are called.
        super(_root, 0, _bindingComponent);
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.avatarView = avatarView;
        this.frameLayout1 = frameLayout1;
        this.frameLayout2 = frameLayout2;
        this.frameLayout3 = frameLayout3;
        this.linearLayout1 = linearLayout1;
        this.frameLayout4 = frameLayout4;
        this.frameLayout5 = frameLayout5;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.textView1 = textView1;
        this.button = button;
        this.frameLayout6 = frameLayout6;
        this.textView2 = textView2;
    }

    public abstract void setUser(User user);

    /**
     * Abstract refresh hook alongside the setters; its behaviour rests with the concrete binding.
     */
    public abstract void refresh();

    public abstract void setName(String name);
}
