/*
 * Abstract binding for a user header made of an avatar image, an info layout and a name text. A
 * subclass stores the User model in mUser through setUser, and getUser returns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.User;

public abstract class BaseUserBinding extends ViewDataBinding {
    public static final int ZERO;
    protected User mUser;
    public final ImageView avatar;
    public final LinearLayout infoLayout;
    public final TextView nameText;

    static {
        ZERO = 0;
    }

    public BaseUserBinding(Object bindingComponent, View view, ImageView avatar, LinearLayout infoLayout,
            TextView nameText) {
        super(view, 0, bindingComponent);
        this.avatar = avatar;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
    }

    public abstract void setUser(User user);

    public User getUser() {
        return mUser;
    }
}
