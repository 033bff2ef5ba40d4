/*
 * Binds a list screen whose load state is shown through an included loading_state binding.
 * setState stores a LoadResult and sets bit 0x2; w0 sets a full rebind and forwards w0 to the
 * included binding. r0 clears the flags under the lock. It gives the included binding this
 * object's ClickHandler on a full rebind, and the state whenever either bit is set. The
 * ClickHandler is built with this binding as its listener, so its clicks arrive at onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickHandler;
import com.evtano.learn.R;
import app.conversation.LoadResult;

public final class ListPageBinding extends ActivityListBinding implements ClickHandler.ClickListener {
    public static final ViewDataBinding.c_2 INCLUDES;
    public static final SparseIntArray VIEWS_BY_ID;

    static  {
        INCLUDES = new ViewDataBinding.c_2(5);
        INCLUDES.a(new String[]{"loading_state"},new int[]{1},new int[]{R.layout.loading_state}, 0);
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(R.id.header, 2);
        VIEWS_BY_ID.put(R.id.list, 3);
        VIEWS_BY_ID.put(R.id.footer, 4);
    }

    public final ClickHandler callback;
    public long dirtyFlags;

    public final LoadingStateBinding loadingStateBinding;
    public ListPageBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.y0(bindingComponent, root, 5, INCLUDES, VIEWS_BY_ID));
    }

    private ListPageBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots 4, 2 and 3 are the footer, header and list entries of the id map, passed to the
        // superclass constructor.
        super(bindingComponent, root, (View) bindings[4], (View) bindings[2], (RecyclerView) bindings[3]);
        this.dirtyFlags = -1L;
        this.loadingStateBinding = (LoadingStateBinding) bindings[1];
        // When slot 1 held the included binding, its r0 field is pointed back at this binding.
        if (this.loadingStateBinding != null) {
            this.loadingStateBinding.r0 = this;
        }
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Assigned in the constructor before w0 runs, so a later r0 on the full-rebind bit finds
        // the callback set.
        this.callback = new ClickHandler(this);
        w0();
    }

    @Override
    public final void r0() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LoadResult state = this.mState;
        // Bit 0x2 marks the state, bit 0x4 a full rebind.
        long stateFlags = flags & 6;
        // state becomes null both when its bit was not set and when null was stored. With flags 4
        // from w0, the stored state is still passed, because 4 & 6 is nonzero.
        if (stateFlags == 0L || state == null) {
            state = null;
        }
        // The click handler is handed over only on a full rebind; a plain setState (flags 2) skips
        // this step.
        if ((flags & 4) != 0) {
            this.loadingStateBinding.setLoadingState(callback);
        }
        if (stateFlags != 0L) {
            this.loadingStateBinding.setItem(state);
        }
        this.loadingStateBinding.s0();
    }

    @Override
    public final void setState(LoadResult state) {
        this.mState = state;
        synchronized (this) {
            // OR-ing keeps the full-rebind bit 0x4 if w0 left it pending.
            this.dirtyFlags |= 2;
        }
        P();
        A0();
    }

    // The callback has no action bound to it.
    @Override
    public final void onClick() {}

    @Override
    public final boolean u0() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The included binding is asked only after this binding's lock has been released.
        if (this.loadingStateBinding.u0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void w0() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        this.loadingStateBinding.w0();
        A0();
    }
}
