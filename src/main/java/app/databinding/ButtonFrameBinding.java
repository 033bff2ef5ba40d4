/*
 * Concrete binding for a FrameLayout that holds one Button, built on IndicatorValueBinding. The
 * constructor maps the two views, stores itself on the root and calls w0 to mark a rebind. u0
 * reports whether any dirty bit is pending, and r0 consumes the bits and updates the button.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.evtano.learn.R;

public final class ButtonFrameBinding extends IndicatorValueBinding {

  /**
   * Starts with every bit set, but the constructor's w0 call replaces it with 0x2 before any r0
   * runs.
   */
  public long dirtyFlags = -1L;

  public ButtonFrameBinding(View root, DataBindingComponent bindingComponent) {
    // mapBindings fills a 2-slot array: slot 0 is the FrameLayout root and slot 1 is the Button.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 2, null, null));
  }

  private ButtonFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[0], (Button) bindings[1]);

    ((FrameLayout) indicator).setTag(null);
    ((Button) valueText).setTag(null);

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
    // Snapshots and clears under the lock, so a bit set while the views are being updated is kept
    // for the next pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    boolean enabled = (dirtyFlags & 0x3L) != 0;

    // With only w0's 0x2 pending, 0x2 & 0x3 is nonzero, so the button is updated on the first
    // pass.
    if((dirtyFlags & 0x3L) != 0) {
      androidx.activity.k_2.I((Button) this.valueText, enabled);
    }
  }

}
