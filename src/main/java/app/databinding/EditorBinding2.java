/*
 * Binds an editor input layout that has no variables. The constructor maps eleven slots and passes
 * the views to EditorInputBinding, and the dirty mask only records whether a first pass is
 * pending. w0() sets the mask to 1, r0() clears it without touching any view, and u0() reports
 * whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.evtatec.iink.databinding.EditorViewBinding;
import com.evtano.learn.R;

public final class EditorBinding2 extends EditorInputBinding {

    /**
     * Covers slots 2–10. Slots 0 and 1 are the two LinearLayouts whose tags the private
     * constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editor_container, 2);
        sViewsWithIds.put(R.id.et, 3);
        sViewsWithIds.put(R.id.pen, 4);
        sViewsWithIds.put(R.id.eraser, 5);
        sViewsWithIds.put(R.id.undo, 6);
        sViewsWithIds.put(R.id.redo, 7);
        sViewsWithIds.put(R.id.reset, 8);
        sViewsWithIds.put(R.id.error_msg, 9);
        sViewsWithIds.put(R.id.convert, 10);
    }
    public long mDirtyFlags = -1L;

    public EditorBinding2(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.y0(bindingComponent, root, 11, null, sViewsWithIds));
    }

    // Receives the views already mapped from the layout.
    private EditorBinding2(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        // Argument order: convert (10), editor container (2), eraser (5), error_msg (9), et (3),
        // pen (4), redo (7), reset (8), undo (6). The container is wrapped by
        // EditorViewBinding.bind only when the slot is non-null, otherwise null is passed.
        super(bindingComponent, root, (Button) bindings[10],
                bindings[2] != null ? EditorViewBinding.bind((View) bindings[2]) : null,
                (ImageButton) bindings[5], (TextView) bindings[9], (TextInputEditText) bindings[3],
                (ImageButton) bindings[4], (ImageButton) bindings[7], (ImageButton) bindings[8],
                (ImageButton) bindings[6]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        w0();
    }

    @Override
    public final void r0() {
        // No variables feed any view, so a pass only consumes the pending bit.
        synchronized(this) {
                mDirtyFlags = 0L;
        }

    }
    @Override
    public final boolean u0() {
        synchronized(this) {
                return mDirtyFlags != 0L;
        }

    }
    @Override
    public final void w0() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        A0();
    }
}
