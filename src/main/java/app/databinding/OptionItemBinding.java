/*
 * Binds a label string to a radio button in a LinearLayout row. setLabel stores the label, sets
 * bit 0x1 and requests a rebind. executeBindings applies it through TextBindingAdapter.setText
 * when that bit or the full-invalidation bit 0x2 is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;

import adapters.TextBindingAdapter;

public final class OptionItemBinding extends RadioOptionBinding {

    public OptionItemBinding(View root, DataBindingComponent bindingComponent) {
        // Two slots: slot 0 is the row layout and slot 1 the radio button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private OptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RadioButton) bindings[1]
            );
        this.radioButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Tags the root so this binding can be found from the view.
        root.setTag(com.evtano.learn.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is inside the 0x3 mask checked in executeBindings, so invalidation
                // re-applies the current label.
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
    public final void setLabel(String Label) {
        // The field is written before the bit is set, so the next pass reads the new label.
        this.mLabel = Label;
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
            // Snapshot and clear under the lock, so a setLabel made during binding is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String label = mLabel;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null label is handed to TextBindingAdapter.setText as is.
            TextBindingAdapter.setText(this.radioButton, label);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): label
        flag 1 (0x2L): null
    flag mapping end*/
}
