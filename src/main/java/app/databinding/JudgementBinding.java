/*
 * Binds a layout with a toggle group, two choice buttons, a reason hint TextView and a reason
 * EditText, and no bound variables. executeBindings only clears the bits set by invalidateAll, and
 * hasPendingBindings reports whether any bits are left.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.evtano.learn.R;

public final class JudgementBinding extends ToggleEditBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 come from these ids; slot 0, read as a ConstraintLayout, is not listed.
        sViewsWithIds.put(R.id.judgement, 1);
        sViewsWithIds.put(R.id.choice_correct, 2);
        sViewsWithIds.put(R.id.choice_error, 3);
        sViewsWithIds.put(R.id.reason_hint, 4);
        sViewsWithIds.put(R.id.reason, 5);
    }

    public long mDirtyFlags = -1L;

    public JudgementBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private JudgementBinding(View root, DataBindingComponent bindingComponent, Object[] view) {
        // The superclass takes slots 2, 3, 1, 0, 5 and 4 in that order: the two buttons before the
        // group, and the EditText before its hint.
        super(bindingComponent, root,
                (Button) view[2],
                (Button) view[3],
                (MaterialButtonToggleGroup) view[1],
                (ConstraintLayout) view[0],
                (EditText) view[5],
                (TextView) view[4]);
        this.layout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings true until the next pass clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
