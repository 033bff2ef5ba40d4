/*
 * Concrete binding for the change-mobile screen that shows a hint built from the bound User's
 * mobile number. Its views come from a 6-slot mapBindings array, and four of them are found by id
 * through viewsWithIds. setUser stores the user and sets dirty bit 0x1, and w0 sets bit 0x2. r0
 * tests both bits with mask 0x3 to format the hint and push it to hintText. The flags are only
 * read and written inside synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import adapters.TextBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.evtano.learn.R;
import com.evtano.learn.model.User;

public final class ChangeMobileBinding extends UserInfoBinding2 {

  /**
   * Maps a view id to its slot in the bindings array. Slot 0, the root, and slot 1, the hint, are
   * not listed here.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    viewsWithIds.put(R.id.mobile_container, 2);
    viewsWithIds.put(R.id.mobile, 3);
    viewsWithIds.put(R.id.mobile_prefix, 4);
    viewsWithIds.put(R.id.get_sms_code, 5);
  }

  public ChangeMobileBinding(View root, DataBindingComponent bindingComponent) {
    // mapBindings fills 6 slots. Slot 0 is the ConstraintLayout root, slot 1 is the hint TextView,
    // and slots 2 to 5 come from viewsWithIds.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 6, null, viewsWithIds));
  }

  private ChangeMobileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout) bindings[0], (Button) bindings[5],
        (EditText) bindings[3], (TextView) bindings[1]);

    final TextInputLayout mobileContainer = (TextInputLayout) bindings[2];
    final EditText mobilePrefix = (EditText) bindings[4];
    container.setTag(null);
    hintText.setTag(null);

    // Stores this binding on its root view under R.id.dataBinding, so the binding can be found
    // from the view.
    root.setTag(R.id.dataBinding, this);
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
      if(dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void r0() {
    long dirtyFlags;
    User user;
    String mobile = null;
    String stringFormatChangeMobileHintstring  = null;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    user = mUser;

    // After setUser alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the hint is rebuilt.
    if((dirtyFlags & 0x3L) != 0) {

      // If the user is null, mobile stays null and String.format is still called with that null.
      if(user != null) {
        // read user.getMobile()
        mobile = user.getMobile();
      }

        // read String.format(@string/change_mobile_hint_format, user.getMobile())
        stringFormatChangeMobileHintstring  = String.format(hintText.getResources().getString(R.string.change_mobile_hint_format), mobile);

    }
    if((dirtyFlags & 0x3L) != 0) {
      TextBindingAdapter.setText(this.hintText, stringFormatChangeMobileHintstring );
    }
  }

  @Override
  public final void setUser(User user) {
    this.mUser = user;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }

    P();
    A0();
  }

}
