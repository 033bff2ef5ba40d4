/*
 * Binds a layout whose root view is itself a RecyclerView with no bound values. The private
 * constructor hands that single mapped view to the superclass as recyclerView, clears its tag and
 * registers the binding on root. invalidateAll sets bit 0x2 and requests a rebind, and
 * executeBindings only clears the flags, so hasPendingBindings turns false after the first pass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtano.learn.R;

public final class RecyclerBinding extends BaseRecyclerBinding {
    public long dirtyFlags = -1L;

    public RecyclerBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
            root, 1, null, null));
    }

    private RecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] result) {
        super(bindingComponent, root,
                (RecyclerView) result[0]);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // nothing is bound, only the dirty flags are cleared
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The bit value itself is never tested; any nonzero value keeps hasPendingBindings
            // true.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
