/*
 * Binds a LevelRecordItem into a FrameLayout row: the finish count as text in titleText, whether
 * that count is positive through k_2.I on titleText, and the item's text in mboundView2. setItem
 * marks 0x1 and invalidateAll sets 0x2. executeBindings copies and clears the flags under the
 * lock, then refreshes all three bindings when either bit is set. The base class owns mItem and
 * the bg, container, finish, titleText and level view fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import adapters.TextBindingAdapter;
import com.evtano.learn.R;

public final class LevelRecordBinding extends BaseLevelRecordItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Four views found by id take slots 3 to 6; slots 0 to 2 are the root, mboundView2 and
        // titleText.
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.finish, 4);
        sViewsWithIds.put(R.id.bg, 5);
        sViewsWithIds.put(R.id.level, 6);
    }
    @NonNull
    public final android.widget.TextView mboundView2;

    public LevelRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots in total, matching the highest index, 6, used by the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private LevelRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[5], (LinearLayout) bindings[3], (ImageView) bindings[4],
                (TextView) bindings[2], (ImageButton) bindings[6]);
        // titleText is a base-class field, filled in by the super call from slot 2.
        this.titleText.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        // Slot 1 stays in this class as mboundView2, while slot 2 went to the base as titleText.
        this.mboundView2 = (android.widget.TextView) bindings[1];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setItem(@Nullable com.evtano.learn.model.LevelRecordItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textInt0PadStartInt13 = null;
        int itemFinishCount = 0;
        boolean countBoolean = false;
        com.evtano.learn.model.LevelRecordItem item = mItem;
        java.lang.String itemText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves finishCount at 0 and text at null, so the row shows "0",
                // countBoolean is false and mboundView2 gets null.
                if (item != null) {
                    // read item.finishCount
                    itemFinishCount = item.getFinishCount();
                    // read item.text
                    itemText = item.getText();
                }


                // read 0 < count
                countBoolean = 0 < itemFinishCount;
                // Concatenation gives the plain decimal form with no padding, so a count of 3
                // becomes "3" and -1 becomes "-1"; countBoolean is true only for counts of 1 or
                // more.
                textInt0PadStartInt13 = itemFinishCount + "";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.titleText, textInt0PadStartInt13);
            androidx.activity.k_2.I(this.titleText, countBoolean);
            TextBindingAdapter.setText(this.mboundView2, itemText);
        }
    }

    // dirty flag: 0x1 item, 0x2 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
