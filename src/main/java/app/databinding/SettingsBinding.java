/*
 * Binds a settings screen inside a ScrollView to two variables, a display name and a User. setName
 * sets bit 0x1, setUser bit 0x4 and w0 bit 0x8; r0 clears the flags and only touches views whose
 * variable changed, with 0x8 matching every mask so a full rebind updates all of them. From the
 * User it fills the avatar, the mobile and name texts, an admin section and two radio buttons that
 * mirror the accent. Fourteen views are located by id only and receive no values here.
 */
package app.databinding;

import adapters.TextBindingAdapter;
import com.evtano.learn.R;

public final class SettingsBinding extends UserProfileBinding2 {

    public static final android.util.SparseIntArray viewsWithIds;
    static {
        // Maps each id to its slot in the 22-slot bindings array; slot 0 is the root and slots 1
        // to 7 are the bound views, which have no entry here.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.header,8);
        viewsWithIds.put(R.id.skill_history,9);
        viewsWithIds.put(R.id.exam_history,10);
        viewsWithIds.put(R.id.error_set,11);
        viewsWithIds.put(R.id.accent,12);
        viewsWithIds.put(R.id.daily_card_limit,13);
        viewsWithIds.put(R.id.layout_account_manage,14);
        viewsWithIds.put(R.id.layout_account,15);
        viewsWithIds.put(R.id.layout_feedback,16);
        viewsWithIds.put(R.id.layout_about,17);
        viewsWithIds.put(R.id.layout_card_feedback,18);
        viewsWithIds.put(R.id.layout_quiz_feedback,19);
        viewsWithIds.put(R.id.layout_debug,20);
        viewsWithIds.put(R.id.sign_out,21);
    }
    public long dirtyFlags = 0xffffffffffffffffl;

    public final android.widget.TextView mboundView6;
    public final android.widget.LinearLayout adminSection;

    public SettingsBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, y0(bindingComponent, root, 22, null, viewsWithIds));
    }
    private SettingsBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[21]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        this.switchFirst.setTag(null);
        this.switchSecond.setTag(null);
        this.avatar.setTag(null);
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.adminSection = (android.widget.LinearLayout) bindings[7];
        this.adminSection.setTag(null);
        this.name.setTag(null);
        this.username.setTag(null);
        root.setTag(R.id.dataBinding, this);
        w0();
    }

    @Override
    public final void r0() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String name = this.mName;
        com.evtano.learn.model.User user = this.mUser;
        java.lang.String userAvatar = null;
        boolean userAccentUk = false;
        boolean userAdmin = false;
        java.lang.String userMobile = null;
        java.lang.String userName = null;
        boolean userAccentUs = false;
        java.lang.String userAccent = null;

        boolean userBoolean = false;

        // The user-derived values are computed only when the user bit or the full-rebind bit is
        // set, and they are read only inside the matching 0xc block below, so their defaults never
        // reach a view otherwise.
        if ((dirtyFlags & 0xcl) != 0) {
            userBoolean = ((user) != (null));

            // With a null user every string stays null and the admin and both accent flags stay
            // false, and those are the values the views receive.
            if (userBoolean) {
                userName = user.getName();
                userAdmin = user.isAdmin();
                userAvatar = user.getAvatar();
                userMobile = user.getMobile();
                userAccent = user.getAccent();
            }
            // String.equals is case-sensitive: "uk" checks only the first button, "us" only the
            // second, and any other value, "UK" included, checks neither.
            if (userAccent != null) {
                userAccentUk = (userAccent).equals(("uk"));
                userAccentUs = (userAccent).equals(("us"));
            }
        }
        // 0x9 is the name bit plus the full-rebind bit, so setUser alone (0x4) leaves the name
        // text untouched.
        if ((dirtyFlags & 0x9l) != 0) {
            TextBindingAdapter.setText(this.mboundView6, name);
        }
        if ((dirtyFlags & 0xcl) != 0) {
            // setChecked is only called when the state differs, so a button that already matches
            // the accent is left as it is.
            if (this.switchFirst.isChecked() != userAccentUk) {
                this.switchFirst.setChecked(userAccentUk);
            }
            if (this.switchSecond.isChecked() != userAccentUs) {
                this.switchSecond.setChecked(userAccentUs);
            }
            androidx.activity.k_2.j(this.avatar, userAvatar);
            androidx.activity.k_2.I(this.adminSection, userAdmin);
            // The view held in name receives the user's mobile, and username receives the user's
            // name.
            TextBindingAdapter.setText(this.name, userMobile);
            TextBindingAdapter.setText(this.username, userName);
        }
    }
    @Override
    public final void setName(java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            dirtyFlags |= 0x1l;
        }
        P();
        super.A0();
    }
    @Override
    public final void setUser(com.evtano.learn.model.User User) {
        this.mUser = User;
        synchronized(this) {
            dirtyFlags |= 0x4l;
        }
        P();
        super.A0();
    }
    @Override
    public final void refresh() {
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
    public final void w0() {
        synchronized(this) {
            dirtyFlags = 0x8l;
        }
        super.A0();
    }
}
