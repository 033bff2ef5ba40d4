/*
 * Shows one CharSequence in the TextView at slot 1 of a LinearLayout root. setText stores the
 * value and marks bit 0x1, w0 marks bit 0x2 for a full rebind, and r0 takes and clears the flags
 * under the lock, then passes the text to TextBindingAdapter.setText when either bit was set.
 */
package app.databinding;

import adapters.TextBindingAdapter;
import com.evtano.learn.R;

public final class CharSequenceTextBinding extends CharSequenceBinding {

    public long dirtyFlags = 0xffffffffffffffffl;
    public final android.widget.TextView mboundView1;

    public CharSequenceTextBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, y0(bindingComponent, root, 2, null, null));
    }
    private CharSequenceTextBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, bindingComponent);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        w0();
    }

    @Override
    public final void setText(java.lang.CharSequence Text) {
        this.mText = Text;
        synchronized(this) {
            dirtyFlags |= 0x1l;
        }
        P();
        super.A0();
    }
    @Override
    public final void r0() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.CharSequence text = this.mText;

        // 0x3 covers both bits: after construction the flags are 0x2, so the first r0 pushes the
        // current text even if setText was never called, and a later setText alone gives 0x1,
        // which also matches.
        if ((dirtyFlags & 0x3l) != 0) {
            TextBindingAdapter.setText(this.mboundView1, text);
        }
    }
    @Override
    public final boolean u0() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void w0() {
        synchronized(this) {
            dirtyFlags = 0x2l;
        }
        super.A0();
    }
}
