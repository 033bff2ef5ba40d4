/*
 * Binds a one-slot layout with no variables. The constructor maps a single slot and uses it as
 * content. executeBindings only clears the bits that invalidateAll sets, so hasPendingBindings is
 * true just between an invalidation and the next pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.evtano.learn.R;

public final class ImageBinding extends SimpleBinding2 {

    public long mDirtyFlags = -1L;

    public ImageBinding(View root, DataBindingComponent bindingComponent) {
        super(
            bindingComponent,
            root,
            (ImageView) mapBindings(bindingComponent, root, 1, null, null)[0]);
        ((ImageView) content).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is never tested; any non-zero value marks the binding as pending.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
