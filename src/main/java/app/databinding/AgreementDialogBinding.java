/*
 * Binds the agreement dialog layout, which has no variables. The constructor gathers the views,
 * hands the text and two buttons to the base class, tags the root with this binding and marks it
 * dirty. u0 reports whether mDirtyFlags is nonzero, w0 sets it to 1, and r0 clears it without
 * touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evtano.learn.R;

public final class AgreementDialogBinding extends BaseAgreementBinding  {

    /**
     * Gives the slot index in the bindings array for each id view: agreement text at 1, cancel at
     * 2, ok at 3. Slot 0 is the root LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.agreement, 1);
        sViewsWithIds.put(R.id.cancel, 2);
        sViewsWithIds.put(R.id.ok, 3);
    }

    public AgreementDialogBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.y0(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private AgreementDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView)bindings[1], (Button)bindings[2], (Button)bindings[3]
            );

        ((LinearLayout)bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);

        w0();
    }

    @Override
    public final boolean u0() {
        synchronized(this) {
            if(mDirtyFlags != 0x0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void w0() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        A0();
    }

    @Override
    public final void r0() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

}
