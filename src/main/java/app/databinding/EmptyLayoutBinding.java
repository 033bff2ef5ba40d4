/*
 * Binds a layout that has no variables and whose only tracked view is its root LinearLayout. w0
 * marks one dirty bit, r0 just clears it without touching any view, and u0 reports whether that
 * bit is still set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evtano.learn.R;

public final class EmptyLayoutBinding extends SimpleBinding2 {
    public long mDirtyFlags = -1L;

    public EmptyLayoutBinding(View view, DataBindingComponent dataBindingComponent) {
        super(dataBindingComponent,  view,
                (LinearLayout) ViewDataBinding.y0(dataBindingComponent, view, 1, null, null)[0]);
        ((LinearLayout) this.content).setTag(null);
        view.setTag(R.id.dataBinding,  this);
        w0();
    }

    @Override
    public final void r0() {
        synchronized(this) {
            // No masks are tested, so clearing the flags is all a pass does.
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
