/*
 * Abstract data-binding base holding a Subject. getSubject returns mSubject, so it reflects
 * setSubject only where a subclass assigns that field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.Subject;

public abstract class SubjectBinding extends ViewDataBinding {

    protected Subject mSubject;

    public SubjectBinding(View root, Object bindingComponent) {
        super(root, 0, bindingComponent);
    }

    public abstract void setSubject(Subject subject);

    public Subject getSubject() {
        return mSubject;
    }
}
