/*
 * Binds a review outline screen. Setters store a book, a summary, a review count, a redo count, a
 * selected flag and a RetryAction, and each setter sets its own dirty bit. executeBindings maps
 * those bits onto the title views, the inherited toolbarBinding and the nested mRedoBinding.
 * mListener wraps this object as its ClickListener, and onClick runs whatever RetryAction is
 * stored at that moment. invalidateAll sets the full-rebind bit 0x80 and invalidates both nested
 * bindings, and each pass ends by flushing them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;
import com.evtano.learn.model.Book;
import com.evtano.learn.model.RedoCount;
import com.evtano.learn.model.ReviewCount;

import adapters.TextBindingAdapter;
import callback.ClickHandler;
import app.conversation.LoadResult;
import app.conversation.RetryAction;

public final class ReviewOutlineBinding extends BookSummaryBinding implements ClickHandler.ClickListener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    /**
     * Holds slot 5, the loading_state include; slot 4, layout_review_redo, goes to the superclass.
     */
    @Nullable
    public final LoadingStateBinding mRedoBinding;
    @NonNull
    public final TextView tvOutlineTitle;

    @Nullable
    public final ClickHandler mListener;

    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Index 5 is the slot the constructor casts to LoadingStateBinding.
        sIncludes.a(
            new String[] {"loading_state"},
            new int[] {5},
            new int[] {R.layout.loading_state},
            0);
        // Index 4 is the slot the constructor passes to the superclass as a ReviewCountBinding.
        sIncludes.a(
            new String[] {"layout_review_redo"},
            new int[] {4},
            new int[] {R.layout.layout_review_redo},
            3);
        sViewsWithIds = new SparseIntArray();
        // The back, outline_scroll and outline ids fill slots 6, 7 and 8; slots 0 to 3 appear
        // neither here nor in the include table.
        sViewsWithIds.put(R.id.back, 6);
        sViewsWithIds.put(R.id.outline_scroll, 7);
        sViewsWithIds.put(R.id.outline, 8);
    }

    public ReviewOutlineBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ReviewOutlineBinding(View root, DataBindingComponent bindingComponent, Object[] view) {
        // Superclass arguments take slots 6, 8, 7, 4, 3 and 2, in that order.
        super(
            bindingComponent,
            root,
            (ImageButton) view[6],
            (FrameLayout) view[8],
            (HorizontalScrollView) view[7],
            (ReviewCountBinding) view[4],
            (LinearLayout) view[3],
            (TextView) view[2]);
        ((FrameLayout) view[0]).setTag(null);
        this.mRedoBinding = (LoadingStateBinding) view[5];
        if (mRedoBinding != null) {
            mRedoBinding.r0 = this;
        }
        this.tvOutlineTitle = (TextView) view[1];
        this.tvOutlineTitle.setTag(null);
        ViewDataBinding toolLayout = toolbarBinding;
        if (toolLayout != null) {
            toolLayout.r0 = this;
        }
        ((LinearLayout) view[3]).setTag(null);
        titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Created before invalidateAll, so the full-rebind pass hands a non-null listener to
        // mRedoBinding.
        this.mListener = new ClickHandler(this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            // Copying and clearing under the lock means a bit that a setter sets after this point
            // is kept for another pass.
            mDirtyFlags = 0;
        }

        Book book = this.mBook;
        LoadResult loadResult = this.mSummary;
        ReviewCount reviewData = this.mReviewCount;
        Boolean value = this.mSelected;
        RedoCount redoData = this.mRedoCount;

        boolean selected = false;
        boolean hasBook = false;
        String name = null;
        // Example: setBook(null) alone gives dirty 0x02, so name is null, hasBook is false and
        // only the tvOutlineTitle block below runs.
        if ((0x82 & dirty) != 0L) {
            name = book != null ? book.getName() : null;
            hasBook = book != null;
        }
        LoadResult summary = null;
        if ((dirty & 0x84) != 0L) summary = loadResult;

        // A null selected flag unboxes to false.
        if ((dirty & 0xa0) != 0L) selected = ViewDataBinding.safeUnbox(value);

        // The listener is handed over only on a full rebind; the field is final, so later passes
        // skip it.
        if ((dirty & 0x80) != 0L) mRedoBinding.setLoadingState(mListener);

        if ((dirty & 0x84) != 0L) mRedoBinding.setItem(summary);

        if ((dirty & 0x82L) != 0L) {
            TextBindingAdapter.setText(tvOutlineTitle, name);
            androidx.activity.k_2.I(tvOutlineTitle, hasBook);
        }
        // The redo and review counts go to the inherited toolbarBinding, each waiting for its own
        // bit or 0x80.
        if ((dirty & 0xc0) != 0L) toolbarBinding.setRedoCount(redoData);

        if ((dirty & 0x88) != 0L) toolbarBinding.setReviewCount(reviewData);

        if ((dirty & 0xa0) != 0L) {
            androidx.activity.k_2.I(titleView, selected);
        }
        // Nested bindings are flushed last, so values handed to them above apply in this same
        // pass.
        toolbarBinding.executePendingBindings();
        mRedoBinding.executePendingBindings();
    }

    @Override
    public void setBook(@Nullable Book value) {
        this.mBook = value;
        synchronized (this) {
            // Bit 0x02 reaches only tvOutlineTitle's text and its flag.
            mDirtyFlags |= 2;
        }
        P();
        this.requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean value) {
        this.mSelected = value;
        synchronized (this) {
            // Bit 0x20 reaches only titleView.
            mDirtyFlags |= 0x20;
        }
        P();
        this.requestRebind();
    }

    @Override
    public void setSummary(@Nullable LoadResult value) {
        this.mSummary = value;
        synchronized (this) {
            // Bit 0x04 reaches only mRedoBinding.setItem.
            mDirtyFlags |= 4;
        }
        P();
        this.requestRebind();
    }

    @Override
    public void setRedoCount(@Nullable RedoCount value) {
        this.mRedoCount = value;
        synchronized (this) {
            // Bit 0x40 reaches only toolbarBinding.setRedoCount.
            mDirtyFlags |= 0x40;
        }
        P();
        this.requestRebind();
    }

    @Override
    public void setProgress(@Nullable RetryAction value) {
        this.mProgress = value;
        synchronized (this) {
            // No block in executeBindings tests bit 0x10, because mProgress is read only when
            // onClick runs, so a new action needs no view update.
            mDirtyFlags |= 0x10;
        }
        P();
        this.requestRebind();
    }

    @Override
    public void setReviewCount(@Nullable ReviewCount value) {
        this.mReviewCount = value;
        synchronized (this) {
            // Bit 0x08 reaches only toolbarBinding.setReviewCount.
            mDirtyFlags |= 8;
        }
        P();
        this.requestRebind();
    }

    @Override
    public void onClick() {
        RetryAction listener = mProgress;
        // With no stored action, the click does nothing.
        if (listener != null) listener.run();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either nested binding also counts as pending here.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (mRedoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x80 is in every mask executeBindings tests, so no replaced
            // bit is lost except 0x10, which no mask uses.
            mDirtyFlags = 0x80L;
        }
        toolbarBinding.invalidateAll();
        mRedoBinding.invalidateAll();
        requestRebind();
    }
}
