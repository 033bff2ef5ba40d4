/*
 * Concrete UserEditBinding that writes the bound user's nickname into the input EditText. setUser
 * stores the user and sets bit 0x1, and w0 sets the full-rebind bit 0x2. r0 clears the flags under
 * the lock and rewrites the input when either bit is set, while u0 reports whether any bit is
 * pending.
 */
package app.databinding;

import android.view.View;

public final class UserNicknameBindingImpl extends UserEditBinding {
    
    public static final android.util.SparseIntArray viewIdMap;
    
    public long dirtyFlags = -1L;
    
    static {
        viewIdMap = new android.util.SparseIntArray();
        // The ok button is slot 2 of the bindings array; the constructor casts slot 1 to the
        // EditText and slot 0 to a LinearLayout.
        viewIdMap.put(com.evtano.learn.R.id.ok, 2);
    }
    
    public UserNicknameBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.y0(bindingComponent, root, 3, null, viewIdMap));
    }
    
    private UserNicknameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , ((android.widget.EditText) bindings[1])
            , ((android.widget.Button) bindings[2])
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mInput.setTag(null);
        root.setTag(com.evtano.learn.R.id.dataBinding, this);
        w0();
    }
    
    @Override
    public final void w0() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        A0();
    }
    
    @Override
    public final boolean u0() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void setUser(com.evtano.learn.model.User User) {
        this.mUser = User;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        P();
        A0();
    }
    
    @Override
    public final void r0() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String userNickname = null;
        com.evtano.learn.model.User user = this.mUser;
    
        // A null user leaves userNickname null, and because both checks use mask 0x3, that null is
        // still passed to setText. For example, setUser(null) gives flags 0x1, and 0x1 & 0x3 is
        // nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            if (user != null) {
                // read user.nickname
                userNickname = user.getNickname();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            adapters.TextBindingAdapter.setText(this.mInput, userNickname);
        }
    }
}
