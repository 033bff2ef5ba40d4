/*
 * Abstract binding that holds an icon, its FrameLayout container and a text variable; setText is
 * left to subclasses, and getText returns mText as it stands, which is null until something
 * assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
  protected String mText;

  public final ImageView icon;

  public final FrameLayout container;

  public ImageTextBinding(Object _bindingComponent, View _root,
      ImageView icon, FrameLayout container) {
    super(_root, 0, _bindingComponent);
    this.icon = icon;
    this.container = container;
  }

  public abstract void setText(String text);

    public String getText() {
        return mText;
    }
}
