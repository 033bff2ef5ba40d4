/*
 * Abstract binding for a form row with a container, a label, a text field, a submit button and a
 * hint; it only stores the views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final TextView label;

  public final EditText smsCode;

  public final Button submitButton;

  public final TextView hintText;

  public SearchBarBinding(Object _bindingComponent, View _root,
      ConstraintLayout container, TextView label, EditText input, Button submitButton,
      TextView hintText) {
    super(_root, 0, _bindingComponent);
    this.container = container;
    this.label = label;
    // The field named smsCode holds the constructor's input argument, so smsCode and getInput both
    // refer to the same EditText.
    this.smsCode = input;
    this.submitButton = submitButton;
    this.hintText = hintText;
  }

  /** The code field (smsCode), under the name the mobile screens use. */
  public EditText getInput() {
    return smsCode;
  }

  /**
   * Zero, set once in a static block.
   */
  public static final int DEFAULT_FLAG;
  static {
    DEFAULT_FLAG = 0;
  }
}
