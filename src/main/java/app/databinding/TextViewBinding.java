/*
 * Concrete TextValueBinding2 for a LinearLayout that holds one TextView in slot 1 of a 2-slot
 * array. setText sets bit 0x1 and w0 sets bit 0x2. r0 takes a locked snapshot of the flags and,
 * when either bit is set, passes mText to the text view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evtano.learn.R;

public final class TextViewBinding extends TextValueBinding2 {

  public long dirtyFlags = -1L;
  public final TextView textView;

  public TextViewBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, mapBindings(bindingComponent, root, 2, null, null));
  }

  private TextViewBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(root,bindingComponent);
    
    ((LinearLayout) bindings[0]).setTag(null);
    // Assigned here because the parent declares no view fields.
    this.textView = (TextView) bindings[1];
    this.textView.setTag(null);
    
    root.setTag(R.id.dataBinding, this);
    w0();
  }

  @Override
  public final void r0() {
    long dirtyFlags;
    String text;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // mText is read after the flags are cleared. A setText arriving in between sets its bit again,
    // so its text shows on this pass or the next.
    text = mText;

    if((dirtyFlags & 0x3L) != 0) {
      androidx.activity.k_2.C(this.textView, text);
    }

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
  public final void w0() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }

    A0();
  }

  @Override
  public final void setText(String text) {
    this.mText = text;
    synchronized(this) {
      // After this, 0x1 & 0x3 is nonzero, so the next r0 pass updates the text view.
      dirtyFlags |= 0x1L;
    }

    P();
    A0();
  }

}
