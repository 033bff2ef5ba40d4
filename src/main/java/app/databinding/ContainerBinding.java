/*
 * Binds a layout whose root LinearLayout has no bound values, so the binding only tracks whether a
 * rebind is pending. The constructor maps the single root view, clears its tag and registers this
 * binding on root under R.id.dataBinding. It then calls invalidateAll, which sets bit 0x1 and
 * requests a rebind, and executeBindings only clears that bit.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;

public final class ContainerBinding extends PlainBinding {
    public long dirtyFlags = -1L;

    public ContainerBinding(View root, DataBindingComponent bindingComponent) {
        super(root, bindingComponent);
        Object[] result = ViewDataBinding.mapBindings(bindingComponent,
            root, 1, null, null);
        ((LinearLayout) result[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the -1 field value with 0x1, so hasPendingBindings stays true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // nothing is bound, only the dirty flags are cleared
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
