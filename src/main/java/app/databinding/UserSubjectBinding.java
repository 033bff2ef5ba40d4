/*
 * Abstract binding with no views of its own that carries a UserSubject. Subclasses implement
 * setUserSubject, and getUserSubject returns the protected mUserSubject.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.UserSubject;

public abstract class UserSubjectBinding extends ViewDataBinding {

    protected UserSubject mUserSubject;

    /**
     * Takes root before bindingComponent, the reverse of the other abstract bindings here. Both
     * still reach super as (root, 0, bindingComponent).
     */
    public UserSubjectBinding(View root, Object bindingComponent) {
        super(root, 0, bindingComponent);
    }

    public abstract void setUserSubject(UserSubject userSubject);

    public UserSubject getUserSubject() {
        return mUserSubject;
    }
}
