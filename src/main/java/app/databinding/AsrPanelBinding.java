/*
 * Binds a search panel. Five nullable values (loading, empty, enabled, query and hasNext) are
 * stored by setters, and each setter sets its own dirty bit. executeBindings later turns the
 * collected bits into updates of the subtitle, the content layout, the progress bar, the back
 * button and one view held by the inherited toolbarBinding. invalidateAll replaces all bits with
 * the full-rebind bit and also invalidates toolbarBinding, and every pass ends by flushing that
 * binding's own pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evtano.learn.R;

import adapters.TextBindingAdapter;

public final class AsrPanelBinding extends SearchListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ConstraintLayout layoutContent;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x40 before
     * any pass.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Index 5 matches the view[5] slot that the private constructor casts to
        // RecordPanelBinding.
        sIncludes.a(
            new String[] {"layout_asr"},
            new int[] {5},
            new int[] {R.layout.layout_asr},
            0);
        // Maps the swipe, list and et ids to slots 6, 7 and 8 of the nine-entry array that
        // mapBindings fills; slots 0 to 5 are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe, 6);
        sViewsWithIds.put(R.id.list, 7);
        sViewsWithIds.put(R.id.et, 8);
    }

    public AsrPanelBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Slot order is not argument order: the superclass gets slots 5, 8, 7, 3 and 6, while slots 0,
     * 1, 2 and 4 are the outer LinearLayout, the subtitle, the content layout and the progress bar
     * handled below.
     */
    private AsrPanelBinding(View root, DataBindingComponent bindingComponent, Object[] view) {
        super(
            bindingComponent,
            root,
            (RecordPanelBinding) view[5],
            (EditText) view[8],
            (RecyclerView) view[7],
            (ImageButton) view[3],
            (SwipeRefreshLayout) view[6]);

        ViewDataBinding toolLayout = toolbarBinding;
        if (toolLayout != null) {
            toolLayout.r0 = this;
        }
        ((LinearLayout) view[0]).setTag(null);
        this.tvSubtitle = (TextView) view[1];
        this.tvSubtitle.setTag(null);
        this.layoutContent = (ConstraintLayout) view[2];
        this.layoutContent.setTag(null);
        this.progressBar = (ProgressBar) view[4];
        this.progressBar.setTag(null);
        this.backButton.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up from the
        // view later.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Copying and clearing under the lock means a bit that a setter sets after this point
            // is kept for another pass instead of being lost.
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals do not follow their roles: mEmpty feeds visiblePb, mEnabled feeds notLoading
        // and mHasNext feeds showError.
        Boolean status = mLoading;
        Boolean progress = mEmpty;
        Boolean retry = mEnabled;
        String tag = mQuery;
        Boolean error = mHasNext;
        boolean visiblePb = false;
        boolean notLoading = false;
        boolean showError = false;
        boolean vis;
        // Bit 0x02 is written by setLoading. 0x40 is the full-rebind bit.
        if ((dirty & 0x42L) != 0L) vis = ViewDataBinding.safeUnbox(status);
        else vis = false;
        // 0x6c is the sum of the empty, enabled, hasNext and full-rebind bits, which are all the
        // inputs of the two enabled-gated flags.
        if ((0x6c & dirty) != 0L) {
            notLoading = !ViewDataBinding.safeUnbox(retry);
            if ((dirty & 0x4c) != 0L) {
                // Bits 0x80 to 0x400 exist only inside this pass. They pick which of empty or
                // hasNext is unboxed, so neither is read while enabled is true.
                if (notLoading) dirty |= 0x100L;
                else dirty |= 0x80L;
            }
            // Example: setHasNext alone leaves dirty at 0x20. That misses 0x4c but hits 0x68, so
            // only the 0x200/0x400 choice is made and only layoutContent is updated.
            if ((dirty & 0x68) != 0L) {
                if (notLoading) dirty |= 0x400L;
                else dirty |= 0x200L;
            }
        }
        boolean showTag = false;
        if ((0x50 & dirty) != 0L) {
            // A null or empty query gives length 0, so showTag is false; "ab" gives length 2 and
            // true.
            int length = (tag == null) ? 0 : tag.length();
            showTag = length > 0;
        }
        if ((dirty & 0x100L) != 0L) visiblePb = ViewDataBinding.safeUnbox(progress);
        if ((dirty & 0x400L) != 0L) {
            showError = ViewDataBinding.safeUnbox(error);
        }
        // Both flags need enabled to be false. For example, enabled=false and empty=true gives
        // true, while enabled=null unboxes to false and shows the view when empty is true.
        boolean btnShow = (dirty & 0x4c) != 0L && notLoading && visiblePb;
        boolean pbShow = (dirty & 0x68) != 0L && notLoading && showError;
        if ((dirty & 0x4c) != 0L) {
            androidx.activity.k_2.I(toolbarBinding.l0, btnShow);
        }
        if ((dirty & 0x50) != 0L) {
            // The subtitle text and its flag both come from mQuery, so both are applied together
            // under bit 0x10.
            TextBindingAdapter.setText(tvSubtitle, tag);
            androidx.activity.k_2.I(tvSubtitle, showTag);
        }
        if ((dirty & 0x68) != 0L) {
            androidx.activity.k_2.I(layoutContent, pbShow);
        }
        if ((dirty & 0x42L) != 0L) {
            // The one unboxed loading flag drives both progressBar and backButton, through two
            // different helper calls.
            androidx.activity.k_2.I(progressBar, vis);
            androidx.activity.k_2.H(backButton, vis);
        }
        // Flushes the nested binding in the same pass, so values handed to it above take effect
        // together with this layout's views.
        toolbarBinding.executePendingBindings();
    }

    @Override
    public void setQuery(String value) {
        // Each setter stores its value first and then sets its bit, here 0x10 for the query;
        // nothing reaches the views until executeBindings runs.
        this.mQuery = value;
        synchronized (this) {
            mDirtyFlags |= 0x10;
        }
        P();
        this.requestRebind();
    }

    @Override
    public void setEnabled(Boolean value) {
        this.mEnabled = value;
        synchronized (this) {
            // Bit 0x08 feeds both enabled-gated flags, so this one change can update the toolbar
            // view and layoutContent.
            mDirtyFlags |= 8;
        }
        P();
        this.requestRebind();
    }

    @Override
    public void setLoading(Boolean value) {
        this.mLoading = value;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        P();
        this.requestRebind();
    }

    @Override
    public void setEmpty(final Boolean value) {
        this.mEmpty = value;
        synchronized (this) {
            // Bit 0x04 reaches only the toolbar view, through btnShow.
            mDirtyFlags |= 4;
        }
        P();
        this.requestRebind();
    }

    @Override
    public void setHasNext(Boolean value) {
        this.mHasNext = value;
        synchronized (this) {
            // Bit 0x20 reaches only layoutContent, through pbShow.
            mDirtyFlags |= 0x20;
        }
        P();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the nested binding also counts, so a caller that flushes this binding
        // sees the whole panel settled.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x40 is in every mask that tests setter bits, so it covers
            // any bits it replaces.
            mDirtyFlags = 0x40L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }
}
