/*
 * Binds a LinearLayout holding two RecyclerViews, with no bound variables. invalidateAll sets bit
 * 0x1, executeBindings only clears it, and hasPendingBindings reports whether any bit is still
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtano.learn.R;

public final class SortOptionBinding extends DualListBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The sort and option ids fill slots 1 and 2; slot 0, the LinearLayout, is not listed.
        sViewsWithIds.put(R.id.sort, 1);
        sViewsWithIds.put(R.id.option, 2);
    }
    public long mDirtyFlags = -1L;

    public SortOptionBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SortOptionBinding(View root, DataBindingComponent bindingComponent, Object[] view) {
        // Slot 2 (option) is passed before slot 1 (sort), so the superclass receives the option
        // list as its first RecyclerView argument.
        super(bindingComponent, root,
            (RecyclerView) view[2],
            (RecyclerView) view[1],
            (LinearLayout) view[0]);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
