/*
 * Concrete binding for an exam paper screen. mapBindings resolves five slots: the root
 * LinearLayout in 0, the title in 1, back in 2, sheet in 3 and submit in 4. Setting the wrap marks
 * bit 0x1 and requests a rebind; executeBindings then reads the paper title from the wrap and
 * writes it into the title view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapters.TextBindingAdapter;
import com.evtano.learn.R;
import com.evtano.learn.model.ExamWrap;
import com.evtano.learn.model.Paper;

public final class PaperBinding extends BaseExamWrapBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.back, 2);
    VIEW_IDS.put(R.id.sheet, 3);
    VIEW_IDS.put(R.id.submit, 4);
  }

  public long dirtyFlags = -1;

  public PaperBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }

  private PaperBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (ImageButton) bindings[2], (RecyclerView) bindings[3],
        (Button) bindings[4], (TextView) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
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
    ExamWrap wrap = this.mWrap;
    String titleTextGetPaperTitle = null;
    Paper wrapPaper = null;

    // 0x3 joins setWrap's 0x1 and invalidateAll's 0x2. A null wrap, or a wrap with no paper,
    // leaves the title null; a paper titled "Unit 1" puts "Unit 1" into the view.
    if ((dirtyFlags & 0x3L) != 0) {
      if (wrap != null) {
        // read wrap.paper
        wrapPaper = wrap.getPaper();
      }

      if (wrapPaper != null) {
        // read wrap.paper.title
        titleTextGetPaperTitle = wrapPaper.getTitle();
      }
    }
    // The same mask is tested again, so the title is written only on passes where it was computed.
    if ((dirtyFlags & 0x3L) != 0) {
      TextBindingAdapter.setText(this.titleText, titleTextGetPaperTitle);
    }
  }
  @Override
  public final void setWrap(ExamWrap Wrap) {
    this.mWrap = Wrap;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    P();
    requestRebind();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // All bits are replaced with 0x2 instead of being added to.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
