/*
 * Binds the account screen's mobile section: a text view with the current mobile number, plus
 * change-mobile and destroy-account buttons found by id. setUser marks bit 0x1 dirty and w0 marks
 * 0x2, and r0 rebuilds the text whenever either bit is set. The text is the current_mobile_format
 * resource applied to the user's mobile.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;
import com.evtano.learn.model.User;

import adapters.TextBindingAdapter;

public final class MobileAccountBinding extends UserActionBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final TextView currentMobileText;

    static {
        sViewsWithIds.put(R.id.change_mobile, 2);
        sViewsWithIds.put(R.id.destroy_account, 3);
    }

    public MobileAccountBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.y0(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private MobileAccountBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[2], (Button) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.currentMobileText = (TextView) bindings[1];
        this.currentMobileText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        w0();
    }

    @Override
    public final void setUser(User Value) {
        this.mUser = Value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        A0();
    }

    @Override
    public final void r0() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final User user = this.mUser;
        String userMobileString = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // The format still runs when the user or its mobile is null, with null as the
            // argument, so the view always receives the formatted resource string and never null.
            // The format string is read from the text view's own resources on every pass.
            userMobileString = (user != null) ? user.getMobile() : null;
            userMobileString = String.format(currentMobileText.getResources().getString(R.string.current_mobile_format), userMobileString);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.currentMobileText, userMobileString);
        }
    }

    @Override
    public final boolean u0() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void w0() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        A0();
    }
}
