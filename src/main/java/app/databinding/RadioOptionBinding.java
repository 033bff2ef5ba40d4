/*
 * Abstract binding for a single radio button with a label variable; setLabel is left to
 * subclasses, and getLabel returns mLabel as stored, which is null until it is assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

public abstract class RadioOptionBinding extends ViewDataBinding {
  protected String mLabel;

  public final RadioButton radioButton;

  public RadioOptionBinding(Object _bindingComponent, View _root,
      RadioButton radioButton) {
    super(_root, 0, _bindingComponent);
    this.radioButton = radioButton;
  }

  public abstract void setLabel(String label);

    public String getLabel() {
        return mLabel;
    }
}
