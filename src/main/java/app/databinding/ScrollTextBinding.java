/*
 * Binding for a layout with a scrollable TextView and a button, where a bound String drives the
 * text. setText sets bit 0 and invalidateAll sets bit 1. executeBindings pushes mText into the
 * text view when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;

public final class ScrollTextBinding extends BaseGetButtonBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: text changed, bit 1: everything invalidated
    public long mDirtyFlags = -1L;
    public final TextView textView;

    static {
        // Slot 2 holds the ScrollView and slot 3 the button, both found by id. The text view at
        // slot 1 and the root at 0 are found by tag.
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.get, 3);
    }

    public ScrollTextBinding(View view, DataBindingComponent bindingComponent) {
        // Four slots cover the root, text, scroll and button (indexes 0 to 3).
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private ScrollTextBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // The button in slot 3 is handed to BaseGetButtonBinding, which exposes it as its button
        // field.
        super(bindingComponent, view, (Button) bindings[3]);
        ScrollView scroll = (ScrollView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        textView = (TextView) bindings[1];
        textView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setText(String text) {
        this.mText = text;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String text = this.mText;
        // The mask 3 covers the text bit and the invalidate-all bit. A null mText is still passed
        // through.
        if ((dirtyFlags & 3L) != 0L) {
            androidx.activity.k_2.C(textView, text);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting the flags to 2 replaces pending bits. That still forces the text to be
            // rewritten on the next pass.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
