/*
 * Concrete binding for a user row: an avatar image, name and mobile texts, an indicator image and
 * an action button. Three setters store the user, the selected flag and the show-action flag,
 * setting bits 0x2, 0x1 and 0x4, while invalidateAll sets 0x8. executeBindings reads all three
 * values and updates only the view groups whose masks match. The action button depends on both
 * flags, so its mask 0xd includes both of their bits.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;

import com.evtano.learn.R;
import com.evtano.learn.model.User;

public final class UserInfoBinding extends ScoreCardBindingBase  {

    public final ImageView mboundView4;

    public UserInfoBinding(View root, DataBindingComponent bindingComponent) {
        // Six slots, all found by binding tag: slots 1, 2, 3 and 5 go to the base constructor and
        // slot 4 is the indicator image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private UserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2],
                (ImageButton) bindings[5]);
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.actionButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public final void setUser(User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void setSelected(Boolean FlagC) {
        // setSelected stores into mSelected and setShowAction into mShowAction.
        this.mSelected = FlagC;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void setShowAction(Boolean FlagD) {
        this.mShowAction = FlagD;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Boolean flagC = mSelected;
        User user = mUser;
        Boolean flagD = mShowAction;
        boolean actionVisible = false;
        boolean flagCBoolean;
        if ((dirtyFlags & 0x9L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag behaves as false.
            flagCBoolean = ViewDataBinding.safeUnbox(flagC);
        } else {
            flagCBoolean = false;
        }
        String name;
        String avatar;
        String mobile;
        // Name, avatar and mobile are read only when the user bit or the full-rebind bit is
        // pending and the user is non-null. Otherwise all three stay null and null is what gets
        // bound.
        if ((dirtyFlags & 0xaL) != 0 && user != null) {
            name = user.getName();
            avatar = user.getAvatar();
            mobile = user.getMobile();
        } else {
            name = null;
            mobile = null;
            avatar = null;
        }
        long flagDDirty = dirtyFlags & 0xdL;
        boolean flagDBoolean;
        if (flagDDirty != 0) {
            flagDBoolean = ViewDataBinding.safeUnbox(flagD);
            if (flagDDirty != 0) {
                if (flagDBoolean) {
                    // 0x20 marks show-action true and 0x10 marks it false. Only 0x20 leads to
                    // reading the inverse of the selected flag below.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            flagDBoolean = false;
        }
        boolean flagCBooleanInverse;
        // Example: with showAction true and selected null, 0x20 is set, flagC unboxes to false,
        // the inverse is true and actionVisible becomes true. With showAction false the inverse is
        // never computed and actionVisible stays false.
        if ((dirtyFlags & 0x20L) != 0) {
            flagCBoolean = ViewDataBinding.safeUnbox(flagC);
            flagCBooleanInverse = !flagCBoolean;
        } else {
            flagCBooleanInverse = false;
        }
        long actionDirty = dirtyFlags & 0xdL;
        // the action button shows only when flagD is set and flagC is not
        if (actionDirty != 0 && flagDBoolean) {
            actionVisible = flagCBooleanInverse;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // k_2.j receives the avatar string, which is null when no user is set.
            k_2.j(this.imageView, avatar);
            TextBindingAdapter.setText(this.subtitleView, mobile);
            TextBindingAdapter.setText(this.titleView, name);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The indicator follows the selected flag alone and is rewritten after setSelected or
            // a full rebind.
            k_2.I(this.mboundView4, flagCBoolean);
        }
        if (actionDirty != 0) {
            k_2.I(this.actionButton, actionVisible);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
