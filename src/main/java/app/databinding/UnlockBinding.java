/*
 * Binds a layout with an unlock button and no variables. The constructor maps two slots: 0 is a
 * LinearLayout whose tag it clears, and 1 is the button listed in sViewsWithIds. It passes the
 * button to SimpleBinding2, tags the root with this binding and calls w0(). w0() sets the mask to
 * 1, r0() only clears it, and u0() reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;

public final class UnlockBinding extends SimpleBinding2 {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.unlock, 1);
    }
    /**
     * Starts with every bit set, but w0() in the constructor replaces it with 1.
     */
    public long mDirtyFlags = -1L;

    public UnlockBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.y0(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // Receives the views already mapped from the layout.
    private UnlockBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        // The cast throws ClassCastException if slot 1 is not a Button.
        super(bindingComponent, root, (Button) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        w0();
    }

    @Override
    public final void r0() {
        // There are no variables to write, so a pass only consumes the pending bit.
        synchronized(this) {
                mDirtyFlags = 0L;
        }

    }
    @Override
    public final boolean u0() {
        synchronized(this) {
                return mDirtyFlags != 0L;
        }

    }
    @Override
    public final void w0() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        A0();
    }
}
