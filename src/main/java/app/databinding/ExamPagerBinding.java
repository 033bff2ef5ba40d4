/*
 * Binds the exam pager screen: an included loading_state layout, a toolbar view stub, a ViewPager2
 * and a SplitLayout. setListener and setViewModel store their value and OR in 0x1 or 0x2. w0 sets
 * the full-pass bit 0x4 and resets the child, and r0 pushes the changed values into the loading
 * binding. mCallback2 holds this binding as its ClickListener, and onClick calls the current
 * RetryAction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.evtano.learn.R;
import com.evtano.learn.view.SplitLayout;

import app.conversation.LoadResult;
import app.conversation.RetryAction;
import callback.ClickHandler;

public final class ExamPagerBinding extends PagerBinding
    implements ClickHandler.ClickListener {

    public static final ViewDataBinding.c_2 sIncludes = new ViewDataBinding.c_2(6);
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    public final LoadingStateBinding loadingStateBinding;

    public final ClickHandler mCallback2;

    static {
        sIncludes.a(
            new String[] {"loading_state"},
            new int[] {1},
            new int[] {R.layout.loading_state},
            0);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exam_toolbar, 2);
        sViewsWithIds.put(R.id.split_layout, 3);
        sViewsWithIds.put(R.id.pager, 4);
        sViewsWithIds.put(R.id.layout_extend, 5);
    }
    public ExamPagerBinding(View root, DataBindingComponent bindingComponent) {
        // Six slots: 0 is the root FrameLayout, 1 is the include, and 2 to 5 are the views listed
        // in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.y0(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ExamPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, new androidx.databinding.ViewStubProxy((ViewStub) bindings[2])

            , (ViewPager2)bindings[4], (SplitLayout)bindings[3]
            );

        this.toolbarStub.e = this;
        this.loadingStateBinding = (LoadingStateBinding) bindings[1];
        if(this.loadingStateBinding != null) {
            this.loadingStateBinding.r0 = this;
        }
        ((FrameLayout)bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Wraps this binding as its ClickListener. r0 hands it to the loading state on a full
        // pass, and onClick forwards to whatever listener is set at that moment.
        this.mCallback2 = new ClickHandler(this);

        w0();
    }

    @Override
    public final boolean u0() {
        synchronized(this) {
            if(mDirtyFlags != 0x0L) {
                return true;
            }
        }
        // A pending change in the included loading binding also counts, so the pager reports dirty
        // while its child is.
        if(this.loadingStateBinding.u0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void w0() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        this.loadingStateBinding.w0();
        A0();
    }

    @Override
    public final void r0() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        LoadResult vm = mViewModel;
        // Only a full pass re-sends the click callback, since mCallback2 never changes after
        // construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.loadingStateBinding.setLoadingState(mCallback2);
        }
        // Mask 0x6 is the view model bit or the full-pass bit. After setViewModel alone the flags
        // are 0x2, so only setItem runs.
        if ((dirtyFlags & 0x6L) != 0) {
            this.loadingStateBinding.setItem(vm);
        }
        this.loadingStateBinding.s0();
        // the toolbar stub has a binding only once it is inflated
        ViewDataBinding containerBinding = this.toolbarStub.b;
        if (containerBinding != null) {
            containerBinding.s0();
        }
    }

    @Override
    public final void onClick() {
        // The listener is read at click time, so changing it needs no redraw. A null listener
        // makes the click do nothing.
        RetryAction listener = mListener;
        if (listener != null) {
            listener.retry();
        }
    }

    @Override
    public final void setViewModel(LoadResult ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        P();
        A0();
    }

    @Override
    public final void setListener(RetryAction Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        A0();
    }

}
