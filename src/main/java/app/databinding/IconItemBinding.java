/*
 * Binds one text value to an icon inside a container frame. setText stores the value, sets bit 0x1
 * and requests a rebind. executeBindings passes the value to k_2.E on the icon whenever that bit
 * or the full-invalidation bit 0x2 is set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

public final class IconItemBinding extends ImageTextBinding {

    public IconItemBinding(View root, DataBindingComponent bindingComponent) {
        // Two slots and no includes or id-only views: slot 0 is the container and slot 1 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private IconItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (FrameLayout) bindings[0]
            );
        this.icon.setTag(null);
        this.container.setTag(null);
        // Tags the root so this binding can be found from the view.
        root.setTag(com.evtano.learn.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask in executeBindings, so a full invalidation
                // re-applies the current text.
                mDirtyFlags = 0x2L;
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
    public final void setText(String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits under the lock means a setText made during this pass
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = mText;
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs for a text change or a full invalidation. A null text is passed through
            // unchanged.
            androidx.activity.k_2.E(this.icon, text);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): null
    flag mapping end*/
}
