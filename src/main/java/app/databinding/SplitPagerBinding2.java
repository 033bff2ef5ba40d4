/*
 * Binds a layout whose root is a SplitLayout holding a ViewPager2. It has no bound variables, so
 * binding only clears the dirty mask. invalidateAll sets bit 0x1 and requests a rebind, and
 * hasPendingBindings stays true until executeBindings has reset the mask to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.evtano.learn.view.SplitLayout;

public final class SplitPagerBinding2 extends SplitPagerBinding {

    /**
     * The pager and the extend layout take slots 1 and 2; only slots 0 and 1 go to the superclass.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.evtano.learn.R.id.pager, 1);
        sViewsWithIds.put(com.evtano.learn.R.id.layout_extend, 2);
    }

    public SplitPagerBinding2(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private SplitPagerBinding2(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view
            , (SplitLayout) bindings[0]
            , (ViewPager2) bindings[1]
            );
        this.mSplitLayout.setTag(null);
        view.setTag(com.evtano.learn.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
