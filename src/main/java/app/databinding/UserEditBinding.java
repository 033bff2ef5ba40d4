/*
 * Abstract binding for a user edit form holding an input field, a save button and a User.
 * Subclasses implement setUser, and getUser returns mUser, which this class never writes.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.User;

public abstract class UserEditBinding extends ViewDataBinding {

    public final EditText mInput;

    public final Button mSaveButton;

    protected User mUser;

    public UserEditBinding(Object bindingComponent, View root, EditText input, Button saveButton) {
        super(root, 0, bindingComponent);
        this.mInput = input;
        this.mSaveButton = saveButton;
    }

    public abstract void setUser(User user);

    public User getUser() {
        return mUser;
    }
}
