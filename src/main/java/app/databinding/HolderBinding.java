/*
 * Abstract binding with one view field, holder, and a static inflate that casts the v0 result for
 * the item_blank_footer layout to this type. It declares no bound variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HolderBinding extends ViewDataBinding {

  public static final int NONE = 0;

  public final View holder;

  public HolderBinding(Object bindingComponent, View root, View anchor) {
    super(root, 0, bindingComponent);

    this.holder = anchor;
  }

  /** Inflates the blank footer (item_blank_footer) and binds it. */
  public static HolderBinding inflate(android.view.LayoutInflater inflater) {
    return (HolderBinding) ViewDataBinding.v0(inflater, com.evtano.learn.R.layout.item_blank_footer, null, null);
  }
}
