/*
 * Binds a header screen with close, feedback and action buttons, a ViewPager2, two text views and
 * an included loading-state layout. setSubtitle, setTitle and setUser store their values and raise
 * bits 2, 4 and 8, and w0 sets bit 32 and forwards w0 to the included binding. r0 snapshots and
 * clears the flags under the lock, updates only the views whose masks match (each mask is 32 plus
 * one setter's bit), then calls s0 on the loading-state binding. u0 checks this binding's flags
 * and then the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.evtano.learn.R;
import com.evtano.learn.model.User;

import adapters.TextBindingAdapter;
import callback.ClickHandler;

public final class UserHeaderBinding extends MainBinding implements ClickHandler.ClickListener {
    public static final ViewDataBinding.c_2 sIncludes = new ViewDataBinding.c_2(8);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final LoadingStateBinding loadingStateBinding;
    public final TextView nicknameView;
    public final ClickHandler clickHandler;

    static {
        // The loading_state include takes slot 4, and the ids close, feedback and pager fill slots
        // 5 to 7. Slots 1 to 3 are the nickname view, the title view and the action button tagged
        // in the layout.
        sIncludes.a(new String[]{"loading_state"}, new int[]{4}, new int[]{R.layout.loading_state}, 0);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 5);
        sViewsWithIds.put(R.id.feedback, 6);
        sViewsWithIds.put(R.id.pager, 7);
    }

    public UserHeaderBinding(View view, DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent,
                ViewDataBinding.y0(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private UserHeaderBinding(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        super(dataBindingComponent, view,
            (ImageButton) bindings[5],
            (ImageButton) bindings[6],
            (ViewPager2) bindings[7],
            (ImageButton) bindings[3],
            (TextView) bindings[2]);
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.loadingStateBinding = (LoadingStateBinding) bindings[4];
        if (this.loadingStateBinding != null) {
            this.loadingStateBinding.r0 = this;
        }
        this.nicknameView = (TextView)bindings[1];
        this.nicknameView.setTag(null);
        this.actionButton.setTag(null);
        this.titleView.setTag(null);
        view.setTag(
            R.id.dataBinding,
            this);
        this.clickHandler = new ClickHandler(this);
        w0();
    }

    @Override
    public final void r0() {
        CharSequence subTitleVal = null;
        boolean titleFlag = false;
        boolean isAdmin = false;
        boolean subTitleFlag = false;
        String title = null;
        User localUser = null;
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 34) != 0) {
            subTitleVal = this.mSubtitle;
        }
        if ((dirtyFlags & 36) != 0) {
            title = this.mTitle;
        }
        if ((dirtyFlags & 40) != 0) {
            localUser = this.mUser;
        }

        // Each flag is true only when its source is non-null: subTitleFlag for mSubtitle and
        // titleFlag for mTitle. isAdmin stays false when there is no user.
        if ((dirtyFlags & 34) != 0) {
            subTitleFlag = subTitleVal != null;
        }
        if ((dirtyFlags & 36) != 0) {
            titleFlag = title != null;
        }
        if ((dirtyFlags & 40) != 0) {
            if (localUser != null) {
                isAdmin = localUser.isAdmin();
            }
        }
        if ((dirtyFlags & 32) != 0) {
            this.loadingStateBinding
                    .setLoadingState(
                    this.clickHandler);
        }
        // Mask 48 matches the initial bit 32 as well as bit 16, and in either case the loading
        // state is given null as its item.
        if ((dirtyFlags & 48) != 0) {
            this.loadingStateBinding
                    .setItem(null);
        }
        if ((dirtyFlags & 36) != 0) {
            // The nickname view shows mTitle, and titleFlag is passed with it to k_2.I. For
            // example, a null title writes null text and passes false.
            TextBindingAdapter.setText(this.nicknameView, title);
            androidx.activity.k_2.I(this.nicknameView, titleFlag);
        }
        if ((dirtyFlags & 40) != 0) {
            // The action button is paired with the user's isAdmin result, which is false when no
            // user is set.
            androidx.activity.k_2.I(this.actionButton, isAdmin);
        }
        if ((dirtyFlags & 34) != 0) {
            // The view stored as titleView receives the subtitle, not mTitle, together with
            // subTitleFlag.
            TextBindingAdapter.setText(this.titleView, subTitleVal);
            androidx.activity.k_2.I(this.titleView, subTitleFlag);
        }
        this.loadingStateBinding.s0();
    }

    @Override
    public final void w0() {
        synchronized (this) {
            // Bit 32 alone drives the loading-state setup in r0, so the click handler reaches the
            // included binding on a pass after w0.
            mDirtyFlags = 32;
        }
        loadingStateBinding.w0();
        A0();
    }

    @Override
    public final boolean u0() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingStateBinding.u0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void onClick() {
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.mSubtitle = subtitle;
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }
        P();
        A0();
    }

    @Override
    public final void setTitle(String title) {
        this.mTitle = title;
        synchronized(this) {
            this.mDirtyFlags |= 4;
        }
        P();
        A0();
    }

    @Override
    public final void setUser(User user) {
        this.mUser = user;
        synchronized(this) {
            this.mDirtyFlags |= 8;
        }
        P();
        A0();
    }
}
