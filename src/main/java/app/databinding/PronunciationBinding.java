/*
 * Concrete TwoTextBinding for a FrameLayout with two TextViews in slots 1 and 2 passed to the
 * parent, and three more found by id in slots 3 to 5. w0 sets bit 0x4, and r0 tests masks 0x5 and
 * 0x6. Both branches pass null as the value, so no bound variable feeds these views in this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import adapters.TextBindingAdapter;

import com.evtano.learn.R;

public final class PronunciationBinding extends TwoTextBinding {

  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    viewsWithIds.put(R.id.tv_pronunciation_us, 3);
    viewsWithIds.put(R.id.tv_pronunciation_uk, 4);
    viewsWithIds.put(R.id.tv_hint, 5);
  }

  public PronunciationBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 6, null, viewsWithIds));
  }

  private PronunciationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);

    final TextView hint = (TextView) bindings[5];
    final TextView uk = (TextView) bindings[4];
    final TextView us = (TextView) bindings[3];
    ((FrameLayout) bindings[0]).setTag(null);
    titleText.setTag(null);
    subtitleText.setTag(null);

    root.setTag(R.id.dataBinding, this);
    w0();
  }

  @Override
  public final void w0() {
    synchronized(this) {
      dirtyFlags = 0x4L;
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
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    // With the constructor's 0x4 pending, 0x4 & 0x5 and 0x4 & 0x6 are both nonzero, so both
    // branches run on the first pass.
    if((dirtyFlags & 0x5L) != 0) {
      androidx.activity.k_2.C(this.titleText, null);
    }

    if((dirtyFlags & 0x6L) != 0) {
      TextBindingAdapter.setText(this.subtitleText, null);
    }

  }

}
