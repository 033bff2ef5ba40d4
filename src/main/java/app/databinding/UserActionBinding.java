/*
 * Abstract binding with cancel and confirm buttons that keeps a User behind the abstract setUser,
 * which subclasses implement. getUser returns the stored value, and DEFAULT_FLAG is the constant
 * zero.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import com.evtano.learn.model.User;

public abstract class UserActionBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public final Button cancel;
    public final Button confirm;
    
    protected User mUser;
    
    public UserActionBinding(Object bindingComponent, View root, Button cancel, Button confirm) {
        super(root, 0, bindingComponent);
        this.cancel = cancel;
        this.confirm = confirm;
    }
    
    public abstract void setUser(User user);

    public User getUser() {
        return mUser;
    }
}
