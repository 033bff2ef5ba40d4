/*
 * Concrete binding for a constraint layout holding a placeholder EditText and an InnerEditText,
 * both located by view id. No variables are bound: invalidateAll sets bit 0x1 and executeBindings
 * only clears the flags. The work that remains is handing the two views to InnerInputBindingBase.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtano.innerkeyboard.InnerEditText;
import com.evtano.learn.R;

public final class InputBinding2 extends InnerInputBindingBase  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The placeholder goes to slot 1 and the et view to slot 2. The super call passes slot 2
        // before slot 1, so the argument order is the reverse of the slot order.
        sViewsWithIds.put(R.id.placeholder, 1);
        sViewsWithIds.put(R.id.et, 2);
    }

    public InputBinding2(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private InputBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (InnerEditText) bindings[2], (EditText) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        synchronized(this) {
            mDirtyFlags = 0;
            return;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
