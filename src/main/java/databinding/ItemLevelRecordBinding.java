/*
 * Data binding for one level record row. The five child views are found through sViewsWithIds, and
 * the item's text is the only bound value. setItem marks the item dirty and asks for a rebind;
 * executeBindings then takes and clears the flags before it writes the title.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evtano.learn.R;
import com.evtano.learn.model.LevelRecordItem;

import adapters.TextBindingAdapter;
import app.databinding.BaseLevelRecordItemBinding;

/**
 * Binding for item_level_record, one record of a level: the record's text in the title. The
 * adapter sets the icons, colours and padding itself.
 */
public final class ItemLevelRecordBinding extends BaseLevelRecordItemBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.status_icon, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.action_button, 5);
    }
    // dirty flag: 0x1 item, 0x2 full rebind
    public long mDirtyFlags = -1L;

    public ItemLevelRecordBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemLevelRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (LinearLayout) bindings[2],
                (ImageView) bindings[3], (TextView) bindings[4], (ImageButton) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setItem(@Nullable LevelRecordItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared in one locked step. A flag that setItem sets after this
        // point stays for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LevelRecordItem item = mItem;
        // Either the item bit 0x1 or the full-rebind bit 0x2 rewrites the title. For example,
        // invalidateAll followed by setItem leaves 0x3, and the text is set once. A null item
        // clears the text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.titleText, item != null ? item.getText() : null);
        }
    }

    /**
     * True from construction, because the flags start at -1 with every bit set, until
     * executeBindings clears them.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is assigned, not or-ed, so a pending item bit is replaced. The 0x3 mask
            // still rebinds the title.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
