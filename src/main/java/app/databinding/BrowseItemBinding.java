/*
 * Binds a browse row whose only bound content is a fixed hint. invalidateAll sets the single dirty
 * bit 0x1, and executeBindings then writes the recent string, wrapped in parentheses, into
 * hintText. No method here adds any other bit, so the text is written only after an invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;

import adapters.TextBindingAdapter;

public final class BrowseItemBinding extends CardButtonsBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 2 to 7; slots 0 and 1, the outer LinearLayout and a TextView, are
        // not in this table.
        sViewsWithIds.put(R.id.arrow, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.count, 4);
        sViewsWithIds.put(R.id.percent, 5);
        sViewsWithIds.put(R.id.browse, 6);
        sViewsWithIds.put(R.id.state, 7);
    }

    public BrowseItemBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private BrowseItemBinding(View root, DataBindingComponent bindingComponent, Object[] view) {
        // Arguments follow a different order from the slots: 2, 6, 4, 3, 5, 1, 7.
        super(
                bindingComponent, root,
                (ImageButton) view[2],
                (Button) view[6],
                (TextView) view[4],
                (TextView) view[3],
                (TextView) view[5],
                (TextView) view[1],
                (TextView) view[7]);
        ((LinearLayout) view[0]).setTag(null);
        this.hintText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirty & 1L) != 0L) {
            String hint = hintText.getResources().getString(R.string.recent);
            // Example: a resource text X is shown as (X).
            TextBindingAdapter.setText(hintText, "(" + hint + ")");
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
            // Set rather than ORed, since 0x1 is the only bit executeBindings tests.
            mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }
}
