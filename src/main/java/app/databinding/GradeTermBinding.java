/*
 * Binding for a LinearLayout button bar with four Buttons and no bound variables. executeBindings
 * only clears mDirtyFlags, so a binding pass changes no view; the flags let invalidateAll and
 * hasPendingBindings behave as in the other bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evtano.learn.R;

public final class GradeTermBinding extends BaseButtonRowBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The four ids take slots 1 to 4 and the root bar takes slot 0; the constructor passes
        // them to the base in the order back, grade, bar, ok, term.
        sViewsWithIds.put(R.id.grade, 1);
        sViewsWithIds.put(R.id.term, 2);
        sViewsWithIds.put(R.id.ok, 3);
        sViewsWithIds.put(R.id.back, 4);
    }

    public GradeTermBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private GradeTermBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[4], (Button) bindings[1], (LinearLayout) bindings[0],
                (Button) bindings[3], (Button) bindings[2]);
        this.buttonBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // With nothing to bind, clearing the flags under the lock only marks the pass as done, so
        // hasPendingBindings returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag: 0x2 requests a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
