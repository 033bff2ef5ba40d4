/*
 * Abstract binding for a nullable Long duration. Subclasses implement setDuration to store the
 * value in mDuration and refresh their views, and getDuration reads it back.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDurationBinding extends ViewDataBinding {
    protected Long mDuration;

    public BaseDurationBinding(View view, Object bindingComponent) {
        super(view, 0, bindingComponent);
    }

    public abstract void setDuration(Long duration);

    public Long getDuration() {
        return mDuration;
    }
}
