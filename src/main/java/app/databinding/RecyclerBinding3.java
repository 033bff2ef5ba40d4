/*
 * Binds a layout whose only mapped view is a RecyclerView and which has no variables. The
 * constructor passes slot 0 of ViewDataBinding.y0's one-slot result to RecyclerPageBinding, tags
 * the root with this binding and calls w0(). w0() sets the mask to 1, r0() clears it without
 * writing views, and u0() reports whether it is nonzero.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtano.learn.R;

public final class RecyclerBinding3 extends RecyclerPageBinding {

    public long mDirtyFlags = -1L;

    public RecyclerBinding3(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if slot 0 is not a RecyclerView.
        super(bindingComponent, root, (RecyclerView) ViewDataBinding.y0(bindingComponent, root, 1, null, null)[0]);
        this.recyclerView.setTag(null);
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
