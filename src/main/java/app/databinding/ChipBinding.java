/*
 * Concrete binding for a layout whose single Chip comes from slot 0 of the array y0 returns and is
 * passed to the SimpleBinding2 constructor. It has no variables, so its one dirty bit (1) only
 * marks a pending full rebind: w0 sets it, u0 reports it, and r0 clears it without touching any
 * view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

public final class ChipBinding extends SimpleBinding2 {

    public long mDirtyFlags = -1L;

    public ChipBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        super(bindingComponent, root
                , (Chip) ViewDataBinding.y0(bindingComponent, root, 1, null, null)[0]
                );
        this.content.setTag(null);
        root.setTag(com.evtano.learn.R.id.dataBinding, this);
        w0();
    }

    @Override
    public final boolean u0() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void w0() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
