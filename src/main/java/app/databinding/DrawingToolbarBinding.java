/*
 * Concrete binding for a drawing toolbar layout with thirteen id-tagged controls under a
 * FrameLayout root. The constructor maps the views into an array slot per id, passes them to
 * ToolbarBinding and registers itself on the root view. No variables are bound, so the dirty-flag
 * cycle only records that a rebind was requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;

public final class DrawingToolbarBinding extends ToolbarBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, and ids occupy
     * slots 1 through 13.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.undo, 2);
        sViewsWithIds.put(R.id.redo, 3);
        sViewsWithIds.put(R.id.reset, 4);
        sViewsWithIds.put(R.id.eraser, 5);
        sViewsWithIds.put(R.id.straight_line, 6);
        sViewsWithIds.put(R.id.curve_line, 7);
        sViewsWithIds.put(R.id.color_black, 8);
        sViewsWithIds.put(R.id.color_red, 9);
        sViewsWithIds.put(R.id.color_blue, 10);
        sViewsWithIds.put(R.id.stroke_small, 11);
        sViewsWithIds.put(R.id.stroke_medium, 12);
        sViewsWithIds.put(R.id.stroke_large, 13);
    }

    public DrawingToolbarBinding(View view, DataBindingComponent bindingComponent) {
        // The array size of 14 must cover the root plus the highest slot, 13. Adding an id at slot
        // 14 without raising this count would overflow the array.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, sViewsWithIds));
    }

    private DrawingToolbarBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // The array is reordered to match ToolbarBinding's parameter list. For example, slot 8
        // (color_black) is passed second, right after slot 1 (close).
        super(bindingComponent, view, (ImageButton) bindings[1], (FrameLayout) bindings[8],
                (FrameLayout) bindings[10], (FrameLayout) bindings[9], (ImageButton) bindings[7],
                (ImageButton) bindings[5], (ImageButton) bindings[3], (ImageButton) bindings[4],
                (FrameLayout) bindings[13], (FrameLayout) bindings[12], (FrameLayout) bindings[11],
                (ImageButton) bindings[2]);
        ((FrameLayout) bindings[0]).setTag(null);
        // The binding is registered on the root under R.id.dataBinding so later lookups from the
        // view return this instance.
        view.setTag(R.id.dataBinding, this);
        // Overwrites the initial -1L with 1L and requests the first rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
