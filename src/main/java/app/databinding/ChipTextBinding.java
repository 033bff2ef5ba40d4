/*
 * Concrete ChipBinding2 for a LinearLayout that holds one Chip. It uses two dirty bits: setText
 * sets 0x1 and w0 sets 0x4. r0 tests mask 0x5 for the chip text and mask 0x6 for its checked
 * state. A setText call alone therefore refreshes only the text, while the constructor's w0 call
 * refreshes both.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.evtano.learn.R;

import adapters.TextBindingAdapter;

public final class ChipTextBinding extends ChipBinding2 {

    public long dirtyFlags = -1L;

    public ChipTextBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 2, null, null));
    }

    private ChipTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Chip) bindings[1]);

        // Once a view is in the bindings array, its tag is no longer needed to find it, so the tag
        // is reset to null.
        chip.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        w0();
    }

    @Override
    public final void w0() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }

        A0();
    }

    @Override
    public final boolean u0() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void r0() {
        long dirtyFlags;
        String text;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        text = mText;
        // checked stays false unless a bit in 0x6 is pending.
        boolean checked = false;

        if((dirtyFlags & 0x6L) != 0) {

            checked = ViewDataBinding.B0(null);
        }
        if((dirtyFlags & 0x6L) != 0) {
            // setChecked is called only when the chip's state differs from the computed value.
            if (this.chip.isChecked() != checked) {
                this.chip.setChecked(checked);
            }
        }
        // After setText alone the flags are 0x1. 0x1 & 0x6 is 0, so the checked block is skipped,
        // and 0x1 & 0x5 is 1, so the text is set.
        if((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapter.setText(this.chip, text);
        }
    }

    @Override
    public final void setText(String text) {
        this.mText = text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }

        P();
        A0();
    }
}
