/*
 * Binding for a one-view layout with no variables. The constructor clears the view's tag, stores
 * the binding on the root and invalidates it. executeBindings only clears the dirty flags, since
 * nothing is bound.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evtano.learn.R;

public final class HintTextBinding extends PlainBinding {

    public long mDirtyFlags;

    {
        // Starting at -1 keeps hasPendingBindings true until the constructor's invalidateAll
        // replaces the value with 1.
        mDirtyFlags = -1L;
    }

    public HintTextBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 1, null, null));
    }

    private HintTextBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, bindingComponent);
        ((TextView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return (mDirtyFlags != 0L);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0b1L;
        }

        requestRebind();
    }
}
