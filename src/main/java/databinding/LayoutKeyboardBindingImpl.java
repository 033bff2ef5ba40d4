/*
 * Binding for the keyboard layout. It maps the root frame and the keyboard view and passes the
 * view to the base binding. It binds no values, so executeBindings only clears its flag.
 */
package databinding;

import android.inputmethodservice.KeyboardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.evtano.learn.R;

import app.databinding.KeyboardBinding;

/**
 * Binding for layout_keyboard. Nothing is bound; the keyboard view is found by its id.
 */
public final class LayoutKeyboardBindingImpl extends KeyboardBinding {
    /**
     * Gives the keyboard view slot 1 of the bindings array. Slot 0 is the root frame.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.keyboard_view, 1);
    }
    // dirty flag: 0x1 full rebind
    public long mDirtyFlags = -1L;

    public LayoutKeyboardBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Two slots, the root and the keyboard view, and no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutKeyboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (KeyboardView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Marks a full rebind and schedules it. The pass itself changes no view.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
