/*
 * Binds one String to a layout whose root is a single TextView. setText stores the text and raises
 * bit 1, and w0 raises bit 2. r0 clears the flags under the lock and hands the text to k_2.C
 * whenever either bit was set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evtano.learn.R;

public final class TextValueBinding extends TextBinding {
    public long mDirtyFlags = -1L;

    public TextValueBinding(View view, DataBindingComponent dataBindingComponent) {
        super(dataBindingComponent, view,
                (TextView) ViewDataBinding.y0(dataBindingComponent, view, 1, null, null)[0]);
        this.textView.setTag(null);
        view.setTag(
            R.id.dataBinding,
            this);

        w0();
    }

    @Override
    public final void r0() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // mText is read on every pass but used only when mask 3 matches. On the first pass with no
        // text set, it is null.
        String textVal = this.mText;

        if ((dirtyFlags & 3) != 0) {
            androidx.activity.k_2.C(this.textView, textVal);
        }
    }

    @Override
    public final void w0() {
        synchronized (this) {
            mDirtyFlags = 2;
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

    @Override
    public final void setText(String text) {
        this.mText = text;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        P();
        A0();
    }
}
