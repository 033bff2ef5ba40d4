/*
 * Binds a practice list screen that has no data variables. The constructor only resolves the tab
 * bar, two chips, the sort spinner, the redo button and the RecyclerView into the FilterBarBinding
 * base and tags the root. The dirty flags serve only the binding lifecycle: executeBindings pushes
 * nothing and just clears them, so hasPendingBindings is true from construction until the first
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;

public final class PracticeListBinding extends FilterBarBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    public PracticeListBinding(View root, DataBindingComponent bindingComponent) {
        // Eight slots: 0 is the root CoordinatorLayout, and 1 to 7 come from the ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
                null, sViewsWithIds));
    }

    private PracticeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (Chip) bindings[3]
                , (Chip) bindings[4]
                , (Spinner) bindings[5]
                , (Button) bindings[7]
                , (RecyclerView) bindings[6]
                , (TabLayout) bindings[2]
        );
        ((CoordinatorLayout) bindings[0]).setTag(null);
        root.setTag(com.evtano.learn.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit ever set here.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // bar takes slot 1 but is not passed to the base.
        sViewsWithIds.put(com.evtano.learn.R.id.bar, 1);
        sViewsWithIds.put(com.evtano.learn.R.id.tabs, 2);
        sViewsWithIds.put(com.evtano.learn.R.id.latest_month_error, 3);
        sViewsWithIds.put(com.evtano.learn.R.id.not_practice_error, 4);
        sViewsWithIds.put(com.evtano.learn.R.id.order_by, 5);
        sViewsWithIds.put(com.evtano.learn.R.id.rv, 6);
        sViewsWithIds.put(com.evtano.learn.R.id.redo, 7);
    }
}
