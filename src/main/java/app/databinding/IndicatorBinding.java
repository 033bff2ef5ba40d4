/*
 * Binding for a FrameLayout that wraps an indicator TextView. It has no bound variables, so its
 * dirty flags only record whether a rebind was requested, and executeBindings simply clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;

public final class IndicatorBinding extends FrameTextBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // The indicator view has an id but no binding expression, so it reaches slot 1 through
        // this id map.
        sViewsWithIds.put(R.id.indicator, 1);
    }

    public IndicatorBinding(View view, DataBindingComponent bindingComponent) {
        // Two slots: the root container at 0 and the indicator at 1.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    private IndicatorBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (FrameLayout) bindings[0], (TextView) bindings[1]);
        // Only the container tag is cleared, because the indicator was located by id rather than
        // by tag.
        container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags makes hasPendingBindings report false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting the flags to 1 marks the binding dirty. requestRebind then schedules the
            // pass that clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
