/*
 * Abstract binding over a ConstraintLayout container with a submit button, a mobile EditText and a
 * hint TextView, bound to a User. Subclasses implement setUser, and getUser returns mUser, which
 * is null until assigned. The constructor takes container first and hint last, while the fields
 * declare submitButton first.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.User;

public abstract class UserInfoBinding2 extends ViewDataBinding {

	public static final int NONE = 0;

	protected User mUser;

	public final Button submitButton;
	public final ConstraintLayout container;
	public final EditText mobileInput;
	public final TextView hintText;

	public UserInfoBinding2(Object bindingComponent, View root, ConstraintLayout container,
	    Button submitButton, EditText mobile, TextView hint) {
		super(root, 0, bindingComponent);

		this.container = container;
		this.submitButton = submitButton;
		this.mobileInput = mobile;
		this.hintText = hint;
	}

	public abstract void setUser(User user);

    public User getUser() {
        return mUser;
    }
}
