/*
 * Binds one level-record row: a FrameLayout container and a time text view whose text comes from
 * the record's getText. Setting a record marks bit 0x1 dirty. r0 later copies and clears the flags
 * under the lock and rewrites the text only when bit 0x1 or 0x2 is set. The constructor ends with
 * w0, which sets bit 0x2, so the first pass fills the text even before any record arrives.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;
import com.evtano.learn.model.LevelRecordItem;

import adapters.TextBindingAdapter;

public final class LevelRecordItemBinding extends LevelRecordItemBinding4 {

    public long mDirtyFlags = -1L;

    public LevelRecordItemBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.y0(bindingComponent, root, 2, null, null));
    }

    private LevelRecordItemBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0], (TextView) bindings[1]);
        this.container.setTag(null);
        this.time.setTag(null);
        root.setTag(R.id.dataBinding, this);
        w0();
    }

    @Override
    public final void setRecord(LevelRecordItem Value) {
        this.mRecord = Value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        A0();
    }

    @Override
    public final void r0() {
        long dirtyFlags;
        // Taking the flags and zeroing them in one locked step means a setRecord that lands during
        // the pass sets 0x1 again and is handled by the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final LevelRecordItem record = this.mRecord;
        String timeViewString = null;

        if ((dirtyFlags & 0x3L) != 0) {
            timeViewString = (record != null) ? record.getText() : null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.time, timeViewString);
        }
    }

    @Override
    public final boolean u0() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void w0() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        A0();
    }
}
