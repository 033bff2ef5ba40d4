package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding that only exposes one holder view.
 */
public abstract class HolderBinding extends ViewDataBinding {

  public static final int NONE = 0;

  public final View holder;

  /**
   * The anchor view becomes the holder field as it stands.
   */
  public HolderBinding(Object bindingComponent, View root, View anchor) {
    super(root, 0, bindingComponent);

    this.holder = anchor;
  }
}
