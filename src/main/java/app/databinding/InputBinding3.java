/*
 * Binds an EditText inside a FrameLayout and has no bound variables. The constructor hands both
 * views to the superclass and stores this binding on the root. The dirty-flag methods only track
 * whether an r0 pass is owed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;

public final class InputBinding3 extends EditTextBinding2  {
    public static final SparseIntArray VIEWS_BY_ID;

    static  {
        VIEWS_BY_ID = new SparseIntArray();
        // Only the EditText is listed; the constructor reads slot 0 by index as the FrameLayout
        // root.
        VIEWS_BY_ID.put(R.id.et, 1);
    }

    public long dirtyFlags;
    public InputBinding3(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.y0(bindingComponent, root, 2, null, VIEWS_BY_ID));
    }

    private InputBinding3(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (EditText) bindings[1], (FrameLayout) bindings[0]);
        // Every bit is set while the fields are assigned; the w0 call at the end replaces this
        // with 1.
        this.dirtyFlags = -1L;
        this.frame.setTag(null);
        root.setTag(R.id.dataBinding, this);
        w0();
    }

    @Override
    public final void r0() {
        // No view takes a bound value, so a pass only clears the flags, which keeps u0 false until
        // the next w0.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean u0() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void w0() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        A0();
    }
}
