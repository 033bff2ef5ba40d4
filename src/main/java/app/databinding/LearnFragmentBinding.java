/*
 * Binds the lesson screen: a FrameLayout root, a TextView showing mText, the buttons and layouts
 * from LearnSplitBinding, and an included loading_state binding fed with mItem. setAction sets
 * 0x1, setText 0x2 and setItem 0x4, while invalidateAll sets 0x8. executeBindings maps those bits
 * to the views that depend on them and then flushes the included binding. A
 * LoadingStateController, built with this binding as its OnRetryClickListener, is passed to the
 * include's setLoadingState. onRetry runs mAction when one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.conversation.LoadResult;
import app.conversation.RetryAction;
import adapters.TextBindingAdapter;
import app.databinding.callback.LoadingStateController;
import com.evtano.learn.R;
import com.evtano.learn.view.SplitLayout;

public final class LearnFragmentBinding extends LearnSplitBinding implements LoadingStateController.OnRetryClickListener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final LoadingStateBinding mboundView2;
    public final TextView mboundView5;
    public final LoadingStateController mHandler;

    public long mDirtyFlags;
    {
        mDirtyFlags=-1L;
    }

    public LearnFragmentBinding(View root, DataBindingComponent bindingComponent) {
        // Twelve slots are filled: 0 is the root, 1 the text view, 2 the include, and 3 to 11 are
        // views found by id through sViewsWithIds.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LearnFragmentBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[3], (Button) bindings[5], (ImageButton) bindings[7], (SplitLayout) bindings[9], (FrameLayout) bindings[8], (Button) bindings[4], (Button) bindings[6]);
        ((FrameLayout)bindings[0]).setTag(null);
        this.mboundView2 = (LoadingStateBinding)bindings[2];
        if (this.mboundView2!=null) {
            this.mboundView2.r0 = this;
        }

        this.mboundView5 = (TextView)bindings[1];
        this.mboundView5.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mHandler = new LoadingStateController(this);
        this.invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.a(new String[]{"loading_state"}, new int[]{2}, new int[]{R.layout.loading_state}, 0);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.pass, 4);
        sViewsWithIds.put(R.id.check, 5);
        sViewsWithIds.put(R.id.reset, 6);
        sViewsWithIds.put(R.id.extend, 7);
        sViewsWithIds.put(R.id.layout_whole, 8);
        sViewsWithIds.put(R.id.layout_split, 9);
        sViewsWithIds.put(R.id.layout_left, 10);
        sViewsWithIds.put(R.id.layout_right, 11);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        long itemLegacyStatusIdle;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String text = this.mText;
        LoadResult item = this.mItem;
        // Mask 12 is 0x4 or 0x8. For example, after setText and setItem the flags are 0x6: 0x6 &
        // 12 pushes the item, 0x6 & 10 sets the text, and 0x6 & 8 is zero, so the handler is not
        // passed again.
        itemLegacyStatusIdle = (dirtyFlags & 12L);
        LoadResult newItem = null;
        if ((itemLegacyStatusIdle != 0L)) {
            if ((item!= null)) {
                newItem = item;
            }
        }
        if ((dirtyFlags & 8L) != 0) {
            // The handler never changes, so it is passed to the include only on full invalidation,
            // which the constructor triggers.
            mboundView2.setLoadingState(mHandler);
        }

        if ((itemLegacyStatusIdle != 0)) {
            this.mboundView2.setItem(newItem);
        }

        if ((dirtyFlags & 10L) != 0L) {
            TextBindingAdapter.setText(this.mboundView5, text);
        }

        // Flushing here applies the include's new item in this same pass rather than on a later
        // rebind of its own.
        this.mboundView2.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // A clean outer binding still reports pending work while the include has some.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setItem(LoadResult Item) {
        this.mItem = Item;
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        P();
        super.requestRebind();
    }
    @Override
    public final void setAction(RetryAction Action) {
        this.mAction = Action;
        synchronized(this) {
                // No mask in executeBindings tests 0x1, because the action is read only when a
                // retry happens; changing it updates no view.
                mDirtyFlags |= 0x1L;
        }
        P();
        super.requestRebind();
    }
    @Override
    public final void setText(String Text) {
        this.mText = Text;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        P();
        super.requestRebind();
    }
    @Override
    public final void onRetry() {
        // Reading the field once keeps the null check and the call on the same reference, even if
        // setAction runs in the meantime.
        RetryAction action = this.mAction;
        boolean actionNotNull = false;
        actionNotNull = (action != null);
        if ((actionNotNull)) {
            action.retry();
        }
    }
}
