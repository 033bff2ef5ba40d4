/*
 * Concrete binding for a status card with title, subtitle and hint texts, a third text view, and
 * an icon, barrier, state text, start button and divider. setSubtitle, setHint and setTitle each
 * store a String and set their own bit (0x1, 0x4 and 0x8), and invalidateAll sets 0x10.
 * executeBindings then updates only the views whose bit, or the full-rebind bit, is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;

import com.evtano.learn.R;

public final class StatusBinding extends StatCardsBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that carry only an id go to slots 5 to 9. Slots 0 to 4 are found by binding tag,
        // and those are the views whose tags are cleared in the constructor.
        sViewsWithIds.put(R.id.ic, 5);
        sViewsWithIds.put(R.id.barrier, 6);
        sViewsWithIds.put(R.id.state, 7);
        sViewsWithIds.put(R.id.start, 8);
        sViewsWithIds.put(R.id.line, 9);
    }

    public StatusBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private StatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The second argument is null, so the base receives no view in that position.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], null, (View) bindings[9],
                (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[2],
                (TextView) bindings[1]);
        Barrier barrier = (Barrier) bindings[6];
        ImageView icon = (ImageView) bindings[5];
        Button startButton = (Button) bindings[8];
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.thirdView.setTag(null);
        this.firstView.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
    public final void setSubtitle(String LastText) {
        this.mSubtitle = LastText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void setHint(String Text) {
        this.mHint = Text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final String lastText = mSubtitle;
        final String text = mHint;
        final String title = mTitle;
        // Each mask pairs one setter's bit with 0x10. For example, setHint sets 0x4, the 0x14 mask
        // catches it, and only firstView is rewritten.
        long lastTextDirty = dirtyFlags & 0x11L;
        // No setter here sets bit 0x2, so labelDirty is non-zero only after invalidateAll.
        long labelDirty = dirtyFlags & 0x12L;
        long textDirty = dirtyFlags & 0x14L;
        if ((dirtyFlags & 0x18L) != 0) {
            TextBindingAdapter.setText(this.titleView, title);
        }
        // title visibility is evaluated whenever the title or a full rebind is pending
        if ((dirtyFlags & 0x18L) != 0) {
            TextView titleView = this.titleView;
            // This check runs after the title text step, so the length it reads follows that step.
            // An empty or null title passes false.
            k_2.I(titleView, titleView.length() > 0);
        }
        if (labelDirty != 0) {
            // thirdView is written with null and false on every full rebind.
            TextBindingAdapter.setText(this.thirdView, null);
            k_2.I(this.thirdView, false);
        }
        if (textDirty != 0) {
            TextBindingAdapter.setText(this.firstView, text);
        }
        if (lastTextDirty != 0) {
            TextBindingAdapter.setText(this.subtitleView, lastText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
