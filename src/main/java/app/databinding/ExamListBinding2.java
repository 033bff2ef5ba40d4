/*
 * Binds a list screen made of two RecyclerViews and an included loading-state layout to a
 * LoadResult. setViewModel stores the result and raises bit 2, while w0 sets bit 4 and also calls
 * w0 on the included binding. r0 takes the flags under the lock, gives the loading state this
 * binding's ClickHandler on the initial pass and the stored LoadResult whenever either bit is set,
 * then calls s0 on it. u0 reports pending work if this binding or the included one still has flags
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.evtano.learn.R;

import app.conversation.LoadResult;
import callback.ClickHandler;

public final class ExamListBinding2 extends ListBinding implements ClickHandler.ClickListener {
    public static final ViewDataBinding.c_2 sIncludes = new ViewDataBinding.c_2(4);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final LoadingStateBinding loadingStateBinding;
    public final ClickHandler clickHandler;

    static {
        // The included loading_state layout lands in slot 1 of the array y0 returns, which the
        // constructor casts to LoadingStateBinding.
        sIncludes.a(new String[]{"loading_state"}, new int[]{1}, new int[]{R.layout.loading_state}, 0);
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 become the two RecyclerViews passed to the base constructor, and slot 0 is
        // the root FrameLayout.
        sViewsWithIds.put(R.id.filter, 2);
        sViewsWithIds.put(R.id.list, 3);
    }

    public ExamListBinding2(View view, DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent,
                ViewDataBinding.y0(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ExamListBinding2(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        super(dataBindingComponent, view,
              (RecyclerView) bindings[2],
              (RecyclerView) bindings[3]);
        this.loadingStateBinding = (LoadingStateBinding) bindings[1];
        if (this.loadingStateBinding != null) {
            this.loadingStateBinding.r0 = this;
        }
        ((FrameLayout)bindings[0]).setTag(null);
        view.setTag(
            R.id.dataBinding,
            this);
        this.clickHandler = new ClickHandler(this);
        w0();
    }

    @Override
    public final void r0() {
        LoadResult localViewModel = null;
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Mask 6 is bit 4 or bit 2, so the result is read on the first pass (flags 4) and after
        // setViewModel (flags 2). Otherwise localViewModel stays null and is not used.
        if ((dirtyFlags & 6) != 0) {
            localViewModel = this.mViewModel;
        }
        if ((dirtyFlags & 4) != 0) {
            this.loadingStateBinding
                    .setLoadingState(
                    this.clickHandler);
        }
        if ((dirtyFlags & 6) != 0) {
            this.loadingStateBinding
                    .setItem(localViewModel);
        }
        this.loadingStateBinding.s0();
    }

    @Override
    public final void w0() {
        synchronized(this) {
            this.mDirtyFlags = 4;
        }
        this.loadingStateBinding.w0();
        A0();
    }

    @Override
    public final boolean u0() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.loadingStateBinding.u0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void onClick() {
    }

    @Override
    public final void setViewModel(LoadResult viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }
        P();
        A0();
    }
}
