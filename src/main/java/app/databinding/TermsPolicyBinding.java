/*
 * Concrete LabelBinding for a terms and policy layout that shows one label string. setLabel stores
 * mLabel under bit 0x1, invalidateAll uses 0x2, and executeBindings copies the label into
 * mboundView1 when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.evtano.learn.R;

public final class TermsPolicyBinding extends LabelBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 are found by these ids and passed to LabelBinding in the order 4, 3, 2;
        // slot 1 is the label TextView.
        sViewsWithIds.put(R.id.layout_terms, 2);
        sViewsWithIds.put(R.id.layout_policy, 3);
        sViewsWithIds.put(R.id.icp, 4);
    }
    public final android.widget.TextView mboundView1;

    public TermsPolicyBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private TermsPolicyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setLabel(java.lang.String Label) {
        // The field is written before the bit, so the pass that sees 0x1 shows the new text.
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
        java.lang.String label = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        label = this.mLabel;
        // Mask 0x3 covers every bit this class uses, so any pending change rewrites the label; a
        // null label is passed on as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            adapters.TextBindingAdapter.setText(this.mboundView1, label);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 0x2, which still passes the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
