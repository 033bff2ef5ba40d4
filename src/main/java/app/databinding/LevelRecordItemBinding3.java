/*
 * Shows the text of a LevelRecordItem in a label inside a FrameLayout. setRecord stores the item,
 * sets bit 0 and requests a rebind. invalidateAll sets bit 1, and executeBindings rewrites the
 * label whenever either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;
import com.evtano.learn.model.LevelRecordItem;

import adapters.TextBindingAdapter;

public final class LevelRecordItemBinding3 extends LevelRecordItemBinding2 {
    // bit 0: record changed, bit 1: everything invalidated
    public long mDirtyFlags = -1L;

    public LevelRecordItemBinding3(View view, DataBindingComponent bindingComponent) {
        // Passing null for the id map means both views are found only through their binding tags,
        // filling slots 0 and 1.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private LevelRecordItemBinding3(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (FrameLayout) bindings[0], (TextView) bindings[1]);
        container.setTag(null);
        label.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setRecord(LevelRecordItem record) {
        this.mRecord = record;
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
        LevelRecordItem record = this.mRecord;
        // The mask 3 covers bit 0 (record set) and bit 1 (invalidate all). After only a setRecord
        // call, 1 & 3 = 1 and the label updates.
        long changed = dirtyFlags & 3L;
        // A null record, or flags with neither bit set, gives null text. The null is only applied
        // in the first case, because the write below is guarded by the same check.
        String recordText = changed != 0L && record != null ? record.getText() : null;
        if (changed != 0L) {
            TextBindingAdapter.setText(label, recordText);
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
            // Setting the flags to 2 replaces any pending record bit. That is harmless because
            // mask 3 still triggers a full refresh.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
