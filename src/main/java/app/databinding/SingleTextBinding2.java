/*
 * Shows one String in the TextView at slot 1 of a FrameLayout root by handing it to k_2.C. setText
 * marks bit 0x1 and w0 marks bit 0x2; r0 clears both under the lock and passes the current text
 * whenever either was set.
 */
package app.databinding;

import com.evtano.learn.R;

public final class SingleTextBinding2 extends SingleTextBinding {

    public long dirtyFlags = 0xffffffffffffffffl;

    public SingleTextBinding2(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, y0(bindingComponent, root, 2, null, null));
    }
    private SingleTextBinding2(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        w0();
    }

    @Override
    public final void setText(java.lang.String Text) {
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
            // Taking and zeroing the flags inside one synchronized block means a setText that
            // lands after the copy keeps its bit, so u0 still reports it for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String text = this.mText;

        if ((dirtyFlags & 0x3l) != 0) {
            androidx.activity.k_2.C(this.textView, text);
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
