/*
 * Binds a layout made of a root FrameLayout and an InnerEditText found by its id, with no
 * variables to bind. w0 marks one dirty bit, r0 clears it without touching any view, and u0
 * reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evtano.innerkeyboard.InnerEditText;
import com.evtano.learn.R;

public final class InnerInputBinding extends EditTextBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // R.id.et is mapped to slot 1 of the two-slot array from y0. That slot is cast to
        // InnerEditText and handed to the base constructor, while slot 0 is the root.
        sViewsWithIds.put(R.id.et, 1);
    }
    public InnerInputBinding(View view, DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent,
                ViewDataBinding.y0(dataBindingComponent, view, 2, null, sViewsWithIds));
    }

    private InnerInputBinding(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        super(dataBindingComponent, view,
                (InnerEditText) bindings[1]);
        ((FrameLayout)bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding,
                this);
        w0();
    }

    @Override
    public final void r0() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void w0() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        A0();
    }

    @Override
    public final boolean u0() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
