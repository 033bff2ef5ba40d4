/*
 * Abstract binding for a layout whose root LinearLayout wraps one included record panel; it only
 * stores the two views, and getAsr returns the same panel object as the public asrLayout field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AsrContainerBinding extends ViewDataBinding {
  public final RecordPanelBinding asrLayout;

  public final LinearLayout rootLayout;

  public AsrContainerBinding(Object _bindingComponent, View _root,
      RecordPanelBinding asrLayout, LinearLayout rootLayout) {
    super(_root, 1, _bindingComponent);
    this.asrLayout = asrLayout;
    this.rootLayout = rootLayout;
  }

  /** The included layout_asr panel. */
  public RecordPanelBinding getAsr() { return asrLayout; }
}
