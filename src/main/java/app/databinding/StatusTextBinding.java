/*
 * Concrete binding over a root LinearLayout and one text view. It has no variables, so each time
 * its flags are set, a rebind writes null into the text view through TextBindingAdapter.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import com.evtano.learn.R;

public final class StatusTextBinding extends BaseTextBinding {
  public long dirtyFlags = -1;

  public StatusTextBinding(View root, DataBindingComponent bindingComponent) {
    // Two slots are resolved, the root in 0 and the text view in 1, with no included layouts and
    // no id map.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private StatusTextBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.textView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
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
    // Only invalidateAll sets a bit here (0x2), so the text is cleared after construction and
    // after each later invalidation.
    if ((dirtyFlags & 0x3L) != 0) {
      TextBindingAdapter.setText(this.textView, (String) null);
    }
  }
}
