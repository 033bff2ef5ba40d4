/*
 * Concrete binding for a feedback dialog whose layout holds a close button, a submit button, two
 * check boxes and a reason input, all registered by view id. It binds no variables. invalidateAll
 * sets bit 0x2 and executeBindings only clears the flags, so a rebind writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.evtano.learn.R;

public final class FeedbackDialogBinding extends SimpleBinding  {

    /**
     * Maps each view id to its slot in the bindings array, so mapBindings can place views that
     * carry only an id. Slot 0 is the LinearLayout root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.submit, 2);
        sViewsWithIds.put(R.id.screenshot, 3);
        sViewsWithIds.put(R.id.suspend, 4);
        sViewsWithIds.put(R.id.reason, 5);
    }

    public FeedbackDialogBinding(View root, DataBindingComponent bindingComponent) {
        // Six slots: the root plus the five ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FeedbackDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ImageButton closeButton = (ImageButton) bindings[1];
        TextInputEditText reasonInput = (TextInputEditText) bindings[5];
        CheckBox screenshotBox = (CheckBox) bindings[3];
        Button submitButton = (Button) bindings[2];
        CheckBox suspendBox = (CheckBox) bindings[4];
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores the binding on the root under R.id.dataBinding, so code that holds only the root
        // view can find this instance.
        root.setTag(R.id.dataBinding, this);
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
        synchronized(this) {
            mDirtyFlags = 0;
            return;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
