/*
 * Binds a ViewPager2 screen with back and feedback image buttons and an included loading_state
 * layout. The included LoadingStateBinding is registered as a contained binding, and
 * invalidateAll, hasPendingBindings and executeBindings each forward to it. On a full rebind the
 * include receives mCallback1 as its loading state and has its item set to null. The class itself
 * is the ClickListener that mCallback1 is built with.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import callback.ClickHandler;
import com.evtano.learn.R;

public final class PagerLoadingBinding extends BaseViewPagerBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(5);
        // Index 0 is the root that hosts the include, and the include's binding goes into slot 1;
        // the size of 5 matches the five-slot bindings array.
        sIncludes.setIncludes(0,
            new String[]{"loading_state"},
            new int[]{1},
            new int[]{R.layout.loading_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.feedback, 3);
        // The three ids take slots 2 to 4 and go to the base as back, feedback and pager.
        sViewsWithIds.put(R.id.pager, 4);
    }
    @Nullable
    public final app.databinding.LoadingStateBinding mboundView1;
    @NonNull
    public final ClickHandler mCallback1;

    public PagerLoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PagerLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[2], (ImageButton) bindings[3], (ViewPager2) bindings[4]);
        this.mboundView1 = (app.databinding.LoadingStateBinding) bindings[1];
        // Registering the include ties it to this binding, so lifecycle owner changes here are
        // passed on to it.
        setContainedBinding(this.mboundView1);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Built before invalidateAll, so the first binding pass hands a non-null callback to the
        // include.
        this.mCallback1 = new ClickHandler(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated as well, so a full rebind here also rebinds the loading_state
        // views.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the include counts as pending here, because executeBindingsOn runs it
        // inside this binding's pass.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The callback is handed over only on a full rebind; mCallback1 is final, so later passes
        // need not send it again.
        if ((dirtyFlags & 0x4L) != 0) {
                this.mboundView1.setLoadingState(mCallback1);
        }
        // Mask 0x6 includes the full-rebind bit, so the include's item is set to null on every
        // full rebind.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setItem(null);
        }
        // Runs the include's own binding pass after this pass has set its variables.
        executeBindingsOn(mboundView1);
    }

    @Override
    public final void onClick() {
    }

    // dirty flag: 0x4 requests a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
