/*
 * Concrete binding for a layout that shows a value in the inherited indicator text view beside a
 * hint text. It has no bindable variables here. A rebind requested by invalidateAll passes the
 * indicator view and 0L to k_2.O.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;

public final class LearnDurationBinding extends IndicatorValueBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the hint is found by id, in slot 2. The indicator in slot 1 is found by its binding
        // tag, which is why only it and the root have their tags cleared.
        sViewsWithIds.put(R.id.learn_duration_hint, 2);
    }

    public LearnDurationBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LearnDurationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
        ((TextView) this.indicator).setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The 0x3 mask covers bit 0x1 and the full-rebind bit 0x2 that invalidateAll sets.
        if ((dirtyFlags & 0x3L) != 0) {
            k_2.O((TextView) this.indicator, 0L);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
