/*
 * Base binding that keeps one nullable Subject; subclasses implement setSubject to store it in
 * mSubject and update their views, and getSubject returns that field, which is null before any
 * set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.Subject;

public abstract class AbstractSubjectBinding extends ViewDataBinding {
    @Nullable
    protected Subject mSubject;

    public AbstractSubjectBinding(View root, Object bindingComponent) {
        super(root, 0, bindingComponent);
    }

    public abstract void setSubject(@Nullable Subject value);

    public Subject getSubject() {
        return mSubject;
    }
}
