/*
 * Binds a progress bar with an optional text label. setCount, setTotal and setLabel each store a
 * value and set their own bit (0x1, 0x2, 0x4), and w0 sets the full-pass bit 0x8. r0 pairs each
 * bit with 0x8 in its mask (0x9, 0xa and 0xc), so a change to one value updates only the views fed
 * by it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evtano.learn.R;

import adapters.TextBindingAdapter;

public final class ProgressBinding extends ProgressInfoBinding  {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.play, 3);
    }

    public ProgressBinding(View root, DataBindingComponent bindingComponent) {
        // Four slots: the root layout at 0, views at 1 and 2, and the play button at 3 from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.y0(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout)bindings[0], (ImageButton)bindings[3], (ProgressBar)bindings[2]
            , (TextView)bindings[1]);

        this.layout.setTag(null);
        this.progressBar.setTag(null);
        this.percentView.setTag(null);

        root.setTag(R.id.dataBinding, this);

        w0();
    }

    @Override
    public final boolean u0() {
        synchronized(this) {
            if(mDirtyFlags != 0x0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void w0() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        A0();
    }

    @Override
    public final void r0() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        Integer ct = mCount;
        boolean labelLength0 = false;
        String label = mLabel;
        int labelLength = 0;
        Integer total = mTotal;
        int ctUnboxed = 0;
        int totalUnboxed = 0;

        // A null count or total unboxes to 0 rather than failing. For example, setCount(null) sets
        // the progress to 0.
        if((dirtyFlags & 0x9L) != 0) {
                if(ct != null) {
                    // read ct.unbox()
                    ctUnboxed = ct.intValue();
                }
        }
        // After setTotal alone the flags are 0x2. Mask 0xa matches and 0x9 and 0xc do not, so only
        // setMax runs.
        if((dirtyFlags & 0xaL) != 0) {
                if(total != null) {
                    // read total.unbox()
                    totalUnboxed = total.intValue();
                }
        }
        if((dirtyFlags & 0xcL) != 0) {
                if(label != null) {
                    // read label.length
                    labelLength = label.length();
                }

                // read (label.length) > (0)
                labelLength0 = (labelLength) > (0);
        }
        // Max is set before progress because ProgressBar clamps progress to the current max. On a
        // full pass with old max 100, total 200 and count 150, this order keeps the progress at
        // 150 instead of 100.
        if ((dirtyFlags & 0xaL) != 0) {
            this.progressBar.setMax(totalUnboxed);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.progressBar.setProgress(ctUnboxed);
        }
        // The label's visibility flag is true only for a non-empty label; null and "" both give
        // false.
        if ((dirtyFlags & 0xcL) != 0) {
            TextBindingAdapter.setText(this.percentView, label);
            k_2.I(this.percentView, labelLength0);
        }
    }

    @Override
    public final void setCount(Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        A0();
    }

    @Override
    public final void setTotal(Integer Total) {
        this.mTotal = Total;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        P();
        A0();
    }

    @Override
    public final void setLabel(String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        P();
        A0();
    }

}
