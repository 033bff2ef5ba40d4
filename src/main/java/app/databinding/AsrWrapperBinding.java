/*
 * Concrete binding for that wrapper. mapBindings fills a two-slot array, with the root
 * LinearLayout in slot 0 and the included layout_asr binding in slot 1. The private constructor
 * passes both up, links the panel back to this binding and schedules a first rebind. Each pending,
 * execute and invalidate call also checks or forwards to the panel's own binding, not just this
 * one's flag word.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;

public final class AsrWrapperBinding extends AsrContainerBinding {
  public static final ViewDataBinding.IncludedLayouts INCLUDES;
  static {
    INCLUDES = new ViewDataBinding.IncludedLayouts(2);
    INCLUDES.a(
        new String[] {"layout_asr"},
        new int[] {1},
        new int[] {R.layout.layout_asr},
        0);
  }

  public long dirtyFlags = -1;

  public AsrWrapperBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, null));
  }

  private AsrWrapperBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (RecordPanelBinding) bindings[1],
        (LinearLayout) bindings[0]);
    ViewDataBinding asrBinding = this.asrLayout;
    if (asrBinding != null) {
      asrBinding.r0 = this;
    }
    this.rootLayout.setTag(null);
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
    if (this.asrLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    this.asrLayout.s0();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // The flags are assigned here rather than OR-ed, so any earlier bits are replaced by 0x8;
      // executeBindings sets the word back to zero.
      dirtyFlags = 0x8L;
    }
    this.asrLayout.invalidateAll();
    requestRebind();
  }
}
