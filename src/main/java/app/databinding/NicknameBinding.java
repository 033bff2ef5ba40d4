/*
 * Binds a LinearLayout root holding one MaterialButton found by id, with no variables. w0 marks
 * bit 4, r0 only clears the flags, and u0 reports whether any bit is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.evtano.learn.R;

public final class NicknameBinding extends SimpleBinding2 {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    static {
        // The view with id nickname fills slot 1 of the two-slot array, which the constructor
        // casts to MaterialButton for the base class.
        sViewsWithIds.put(R.id.nickname, 1);
    }
    public NicknameBinding(View view, DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent,
                ViewDataBinding.y0(dataBindingComponent, view, 2, null, sViewsWithIds));
    }

    private NicknameBinding(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        super(dataBindingComponent, view,
                (MaterialButton) bindings[1]);
        ((LinearLayout)bindings[0]).setTag(null);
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
            // No mask tests bit 4; any non-zero value keeps u0 true until r0 runs.
            mDirtyFlags = 4L;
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
