/*
 * Concrete list-screen binding with a Toolbar, a RecyclerView and an included loading_state
 * layout, which it links to the load state and to retries. Dirty bits: setLoading sets 0x1,
 * setState sets 0x2 and w0 sets 0x4. r0 hands listCallback to the included binding only under 0x4
 * and pushes the state under 0x6, so a state change alone does not reset the callback. A retry
 * reaches onRetry, which reads mLoading at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.callback.LoadingStateController;

import com.evtano.learn.R;

import app.conversation.LoadResult;
import app.conversation.RetryAction;

public final class ListBinding2 extends ListToolbarBinding implements LoadingStateController.LoadingListener {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;
    static {
        // Four slots: slot 0 is the CoordinatorLayout root, the arrays here pair loading_state
        // with slot 1, and viewsWithIds puts the toolbar in slot 2 and the list in slot 3.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.a(new String[] {"loading_state"},
                new int[] {
                        1}, new int[] {
                        R.layout.loading_state}, 0);
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.list, 3);
    }
    // views
    public final LoadingStateBinding loadingBinding;
    public final LoadingStateController listCallback;
    // dirty flag
    public long dirtyFlags = -1L;
    public ListBinding2(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    private ListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[3], (Toolbar) bindings[2]);
        this.loadingBinding = (LoadingStateBinding) bindings[1];
        // the included layout reports to this binding
        if (this.loadingBinding != null) {
            this.loadingBinding.r0 = this;
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Created before w0, so the first r0 pass, which sees 0x4, has a non-null callback to pass
        // to the included binding.
        this.listCallback = new LoadingStateController(this);
        w0();
    }
    @Override
    public final boolean u0() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the included binding has some, so changes in the
        // nested layout count as work for this one.
        if (loadingBinding.u0()) {
            return true;
        }
        return false;
    }
    @Override
    public final void r0() {
        long dirtyFlags;
        LoadResult state;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        state = mState;
        // After setState alone the flags are 0x2. 0x2 & 0x4 is 0, so the callback is not handed
        // over again, and 0x2 & 0x6 is nonzero, so the new state goes to setItem.
        if ((dirtyFlags & 0x4L) != 0) {
            this.loadingBinding.setLoadingState(this.listCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.loadingBinding.setItem(state);
        }
        // Called on every pass, whatever flags were pending.
        this.loadingBinding.s0();
    }

    @Override
    public final void setState(LoadResult state) {
        this.mState = state;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        P();
        A0();
    }

    @Override
    public final void setLoading(RetryAction loading) {
        this.mLoading = loading;
        synchronized (this) {
            // No branch in r0 tests 0x1. The stored action is read only when onRetry runs, so a
            // new one applies to the next retry.
            dirtyFlags |= 0x1L;
        }
        P();
        A0();
    }

    @Override
    public final void w0() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // After setting its own 0x4 bit, this binding calls w0 on the included binding as well.
        loadingBinding.w0();
        A0();
    }

    @Override
    public final void onRetry() {
        RetryAction loading = mLoading;

        // If no RetryAction has been set, a retry does nothing.
        boolean hasLoading = (loading != null);
        if (hasLoading) {
            loading.retry();
        }
    }
}
