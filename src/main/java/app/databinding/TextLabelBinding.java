/*
 * Binds a LinearLayout holding one TextView to a nullable title. setTitle stores mTitle and sets
 * bit 0x1, and invalidateAll sets 0x2. On either bit, executeBindings hands tvText and the current
 * title, possibly null, to a helper call.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;

public final class TextLabelBinding extends TitleBinding {

    @NonNull
    public final TextView tvText;

    public long mDirtyFlags = -1L;

    public TextLabelBinding(View root, DataBindingComponent bindingComponent) {
        super(root, bindingComponent);
        // Two slots: 0 is the outer LinearLayout and 1 is the TextView kept as tvText.
        Object[] view = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null);
        ((LinearLayout) view[0]).setTag(null);
        this.tvText = (TextView) view[1];
        this.tvText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setTitle(@Nullable String value) {

        this.mTitle = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        String data = mTitle;
        if ((dirty & 3L) != 0L) {
            androidx.activity.k_2.C(tvText, data);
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
            // Assigns rather than ORs; the only test mask, 3, covers 0x2, so dropping a pending
            // title bit loses no update.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
