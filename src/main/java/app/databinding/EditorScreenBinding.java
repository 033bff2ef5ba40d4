/*
 * Concrete binding for activity_debug. mapBindings resolves ten slots: the root LinearLayout in 0,
 * the title in 1, the two editor views in 2 and 3, the three included bindings in 4 to 6 and the
 * text fields and button in 7 to 9. The constructor passes these up, binds the editor views, links
 * the includes back and schedules a rebind. Later rebinds write only the title and then run each
 * included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import com.evtatec.iink.databinding.EditorViewBinding;
import com.evtano.innerkeyboard.InnerEditText;
import com.evtano.learn.R;

public final class EditorScreenBinding extends EditorFormBinding {
  public static final ViewDataBinding.IncludedLayouts INCLUDES;
  static {
    INCLUDES = new ViewDataBinding.IncludedLayouts(10);
    // Slots 4 and 5 both load layout_draw_toolbar and slot 6 loads layout_asr, all placed inside
    // the view in slot 0.
    INCLUDES.a(
        new String[] {"layout_draw_toolbar", "layout_draw_toolbar", "layout_asr"},
        new int[] {4, 5, 6},
        new int[] {R.layout.layout_draw_toolbar, R.layout.layout_draw_toolbar, R.layout.layout_asr},
        0);
  }

  public static final SparseIntArray VIEW_IDS;
  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.editor, 2);
    VIEW_IDS.put(R.id.editor_draft, 3);
    VIEW_IDS.put(R.id.et, 7);
    VIEW_IDS.put(R.id.et2, 8);
    VIEW_IDS.put(R.id.test, 9);
  }

  public long dirtyFlags = -1;

  public EditorScreenBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
  }

  private EditorScreenBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (RecordPanelBinding) bindings[6],
        (EditText) bindings[7], (InnerEditText) bindings[8], (Button) bindings[9],
        (ToolbarBinding) bindings[4], (ToolbarBinding) bindings[5], (TextView) bindings[1]);
    // Each editor view is bound with EditorViewBinding only when it is present, and the returned
    // bindings are not kept.
    if (bindings[2] != null) {
      EditorViewBinding.bind((View) bindings[2]);
    }
    if (bindings[3] != null) {
      EditorViewBinding.bind((View) bindings[3]);
    }
    ViewDataBinding asrBinding = this.asrLayout;
    if (asrBinding != null) {
      asrBinding.r0 = this;
    }
    ((LinearLayout) bindings[0]).setTag(null);
    ViewDataBinding toolbarBinding = this.drawToolbar;
    if (toolbarBinding != null) {
      toolbarBinding.r0 = this;
    }
    ViewDataBinding secondToolbarBinding = this.drawToolbarSecond;
    if (secondToolbarBinding != null) {
      secondToolbarBinding.r0 = this;
    }
    // The title's tag is cleared just as the root LinearLayout's was above, after mapBindings has
    // already resolved the views.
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
    if (this.drawToolbar.hasPendingBindings()) {
      return true;
    }
    if (this.drawToolbarSecond.hasPendingBindings()) {
      return true;
    }
    if (this.asrLayout.hasPendingBindings()) {
      return true;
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
    // 0x18 covers bits 0x10 and 0x8. invalidateAll sets 0x10, so each full invalidation, including
    // the one at construction, writes null into the title through TextBindingAdapter.
    if ((dirtyFlags & 0x18L) != 0) {
      TextBindingAdapter.setText(this.titleText, (String) null);
    }
    // The included bindings go through s0 on every pass, whatever this binding's own flags were.
    this.drawToolbar.s0();
    this.drawToolbarSecond.s0();
    this.asrLayout.s0();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x10L;
    }
    this.drawToolbar.invalidateAll();
    this.drawToolbarSecond.invalidateAll();
    this.asrLayout.invalidateAll();
    requestRebind();
  }
}
