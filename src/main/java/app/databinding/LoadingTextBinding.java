/*
 * Binds a loading row: a single String variable is shown in a TextView, next to a ProgressBar that
 * takes no bound value. setText stores the text and sets bit 0x1, and w0 sets bit 0x2. r0 clears
 * the flags under the lock and writes the stored text when either bit is set.
 */
package app.databinding;

import adapters.TextBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;

public final class LoadingTextBinding extends TextBinding2  {
    public static final SparseIntArray VIEWS_BY_ID;

    static  {
        VIEWS_BY_ID = new SparseIntArray();
        // Slot 2 is the spinner. Slots 0 and 1, the root and the text view, are not listed here;
        // the constructor reads them by index.
        VIEWS_BY_ID.put(R.id.loading, 2);
    }

    public long dirtyFlags;

    public LoadingTextBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.y0(bindingComponent, root, 3, null, VIEWS_BY_ID));
    }

    private LoadingTextBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        ProgressBar progressBar = (ProgressBar) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        this.textView.setTag(null);
        // Stores this binding on the root view under the dataBinding key, so the binding can be
        // found again from the view.
        root.setTag(R.id.dataBinding, this);
        w0();
    }

    @Override
    public final void r0() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String text = this.mText;
        // Mask 3 covers both bits. The first pass after construction therefore writes the text
        // even if setText was never called, and in that case it passes null.
        if ((flags & 3) != 0) {
            TextBindingAdapter.setText(this.textView, text);
        }
    }

    @Override
    public final void setText(String text) {
        this.mText = text;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        P();
        A0();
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
            this.dirtyFlags = 2;
        }
        A0();
    }
}
