/*
 * Binding for a sign-in layout with close, username, mobile, password, sign-in, privacy, agree and
 * agreement views. It declares no variables. Its only dirty bit, 1, marks a pending full rebind:
 * w0 sets it from the constructor, u0 reports it, and r0 clears it without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public final class LoginBinding extends SimpleBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // Each id gets its own slot, 1 to 8, matching the indexes the private constructor reads.
        // Slot 0 is the root FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evtano.learn.R.id.close, 1);
        sViewsWithIds.put(com.evtano.learn.R.id.username, 2);
        sViewsWithIds.put(com.evtano.learn.R.id.mobile, 3);
        sViewsWithIds.put(com.evtano.learn.R.id.password, 4);
        sViewsWithIds.put(com.evtano.learn.R.id.sign_in, 5);
        sViewsWithIds.put(com.evtano.learn.R.id.layout_privacy, 6);
        sViewsWithIds.put(com.evtano.learn.R.id.agree, 7);
        sViewsWithIds.put(com.evtano.learn.R.id.agreement, 8);
    }

    public LoginBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.y0(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private LoginBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root);
        // Each slot is cast to the type the layout should hold there, so a view of another type
        // fails with ClassCastException during construction.
        CheckBox agree = (CheckBox) bindings[7];
        TextView agreement = (TextView) bindings[8];
        ImageButton close = (ImageButton) bindings[1];
        LinearLayout layoutPrivacy = (LinearLayout) bindings[6];
        TextInputEditText mobile = (TextInputEditText) bindings[3];
        TextInputEditText password = (TextInputEditText) bindings[4];
        Button signIn = (Button) bindings[5];
        TextInputEditText username = (TextInputEditText) bindings[2];
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding key, so getTag with that key on
        // the root returns it.
        root.setTag(com.evtano.learn.R.id.dataBinding, this);
        w0();
    }

    @Override
    public final boolean u0() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void w0() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        A0();
    }

    @Override
    public final void r0() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
