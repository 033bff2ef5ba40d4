/*
 * Concrete binding for an SMS code login layout. mapBindings resolves seven slots: the root
 * FrameLayout in 0, the hint in 1 and the id-mapped views in 2 to 6. setText stores the hint
 * string and requests a rebind, and executeBindings copies that string into the hint view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import com.evtano.learn.R;

public final class SmsLoginBinding extends BaseInputBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.close, 2);
    VIEW_IDS.put(R.id.container, 3);
    VIEW_IDS.put(R.id.sms_code, 4);
    VIEW_IDS.put(R.id.get_sms_code, 5);
    VIEW_IDS.put(R.id.ok, 6);
  }

  // views
  public final TextView hintText;

  public long dirtyFlags = -1;

  public SmsLoginBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
  }

  private SmsLoginBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // The parent receives slot 5, the get_sms_code view, as a TextView, and slot 4, the sms_code
    // field, as the EditText.
    super(bindingComponent, root, (ImageButton) bindings[2], (TextView) bindings[5],
        (Button) bindings[6], (EditText) bindings[4]);
    ((FrameLayout) bindings[0]).setTag(null);
    // hintText is final and is assigned here from slot 1, after super returns, so it is still null
    // while the parent constructor runs.
    this.hintText = (TextView) bindings[1];
    this.hintText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String textValue = this.mText;

    // Bit 0x1 comes from setText and 0x2 from invalidateAll; either one rewrites the hint,
    // null included.
    if ((dirtyFlags & 0x3L) != 0) {
      TextBindingAdapter.setText(this.hintText, textValue);
    }
  }
  @Override
  public final void setText(String TextValue) {
    this.mText = TextValue;
    synchronized(this) {
      // The flag is OR-ed so a pending invalidation bit survives; the string itself is stored
      // before the lock is taken.
      dirtyFlags |= 0x1L;
    }
    P();
    requestRebind();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
