/*
 * Concrete HolderBinding whose layout is a FrameLayout root with one child found by the id
 * R.id.holder, placed in slot 1 of a 2-slot array. With no variables, its only dirty bit is the
 * 0x1 that w0 sets. u0 reports true until r0 runs, and r0 clears the flags without touching any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.evtano.learn.R;

public final class HolderFrameBinding extends HolderBinding {

  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    viewsWithIds.put(R.id.holder, 1);
  }

  public HolderFrameBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 2, null, viewsWithIds));
  }

  private HolderFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is cast to plain View, so a view of any type with that id fits.
    super(bindingComponent, root, (View) bindings[1]);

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
    // No view depends on a variable here, so only the pending bit is reset.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

}
