/*
 * Binds an SMS code entry layout that has no data variables. The constructor hands the root
 * container, a hint text, the code field, the submit button and a remaining-time text to the
 * SearchBarBinding base and tags the root. executeBindings pushes nothing and only clears the
 * flags, so the binding reports pending work from construction until the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class SmsCodeBinding extends SearchBarBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    public SmsCodeBinding(View root, DataBindingComponent bindingComponent) {
        // Six slots: 0 is the root container, and 1 to 5 come from the ids below; slot 1,
        // input_sms_code, is not passed to the base.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                null, sViewsWithIds));
    }

    private SmsCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                , (EditText) bindings[4]
                , (Button) bindings[5]
                , (TextView) bindings[3]
        );
        this.container.setTag(null);
        root.setTag(com.evtano.learn.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used; assigning it marks the binding pending until
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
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
            mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evtano.learn.R.id.input_sms_code, 1);
        sViewsWithIds.put(com.evtano.learn.R.id.input_sms_code_hint_format, 2);
        sViewsWithIds.put(com.evtano.learn.R.id.time_remaining, 3);
        sViewsWithIds.put(com.evtano.learn.R.id.sms_code, 4);
        sViewsWithIds.put(com.evtano.learn.R.id.submit, 5);
    }
}
