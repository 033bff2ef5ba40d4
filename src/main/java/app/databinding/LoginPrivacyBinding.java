/*
 * Concrete PrivacyDialogBinding for a login dialog with a FrameLayout root. Six child views
 * (close, mobile, send-code button, privacy layout, agree checkbox and agreement text) are found
 * by id into slots 1 to 6 of a 7-slot array and passed to the parent constructor. There are no
 * bound variables, so w0 sets the single bit 0x1, u0 reports it and r0 only clears it.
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

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.evtano.learn.R;

public final class LoginPrivacyBinding extends PrivacyDialogBinding {

  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    viewsWithIds.put(R.id.close, 1);
    viewsWithIds.put(R.id.mobile, 2);
    viewsWithIds.put(R.id.get_sms_code, 3);
    viewsWithIds.put(R.id.layout_privacy, 4);
    viewsWithIds.put(R.id.agree, 5);
    viewsWithIds.put(R.id.agreement, 6);
  }

  public LoginPrivacyBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 7, null, viewsWithIds));
  }

  private LoginPrivacyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order differs from the slot order: slot 5 (agree) goes first and slot 2
    // (mobile) goes last, matching the parent's parameter list.
    super(bindingComponent, root, (CheckBox) bindings[5], (TextView) bindings[6],
        (ImageButton) bindings[1], (Button) bindings[3], (LinearLayout) bindings[4],
        (TextInputEditText) bindings[2]);

    ((FrameLayout) bindings[0]).setTag(null);

    root.setTag(R.id.dataBinding, this);
    w0();
  }

  @Override
  public final void w0() {
    synchronized(this) {
      dirtyFlags = 0x1L;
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
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

}
