/*
 * Binds an avatar row whose only input is a nullable loading flag. setLoading sets bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings reapplies the loading flag to retryButton on either
 * bit, but sets the button's label text only on the full-rebind bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;

import adapters.TextBindingAdapter;

public final class AvatarBinding extends LoadingButtonBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 come from this id table; slots 0 and 1, the outer ConstraintLayout and the
        // Button, are not listed.
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.msg, 3);
        sViewsWithIds.put(R.id.loading, 4);
        sViewsWithIds.put(R.id.placeholder, 5);
    }
    /**
     * Starts with all bits set, and the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public AvatarBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private AvatarBinding(View root, DataBindingComponent bindingComponent, Object[] view) {
        // The superclass receives slots 4, 3, 1 and 5 in that order, which is not slot order.
        super(
            bindingComponent,
            root,
            (ProgressBar) view[4],
            (FrameLayout) view[3],
            (Button) view[1],
            (View) view[5]);
        ImageView imageView = (ImageView) view[2];
        ((ConstraintLayout) view[0]).setTag(null);
        retryButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void setLoading(@Nullable Boolean value) {
        this.mLoading = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        P();
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean value = mLoading;
        boolean loading = false;
        // Example: after setLoading(null), dirty is 0x1, safeUnbox yields false and only the
        // loading call below runs, so the label keeps its earlier text.
        if ((dirty & 3L) != 0L) {
            loading = ViewDataBinding.safeUnbox(value);
        }
        if ((dirty & 2L) != 0L) {
            // The label is the next string resource with "(Ctrl+Y)" appended, and it is rebuilt
            // only on a full rebind.
            String hint = retryButton.getResources().getString(R.string.next) + "(Ctrl+Y)";
            TextBindingAdapter.setText(retryButton, hint);
        }
        if ((dirty & 3L) != 0L) {
            androidx.activity.k_2.I(retryButton, loading);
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
            // Assigns rather than ORs; 0x2 already triggers every block that 0x1 does, so no
            // update is lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
