/*
 * Abstract binding for the activity_debug screen that holds the included record panel, two toolbar
 * bindings, the title and the test fields as final fields; inflate builds it from that layout and
 * casts the result to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtano.innerkeyboard.InnerEditText;

public abstract class EditorFormBinding extends ViewDataBinding {
  public final RecordPanelBinding asrLayout;

  public final EditText editText;

  public final InnerEditText innerEditText;

  public final Button testButton;

  /**
   * The constructor only stores what it is given, so any view the concrete subclass resolves as
   * null stays null here; the toolbar and title fields are assigned here even though they are
   * declared further down.
   */
  public EditorFormBinding(Object _bindingComponent, View _root,
      RecordPanelBinding asrLayout, EditText editText, InnerEditText innerEditText, Button testButton,
      ToolbarBinding drawToolbar, ToolbarBinding drawToolbarSecond, TextView titleText) {
    super(_root, 3, _bindingComponent);
    this.asrLayout = asrLayout;
    this.editText = editText;
    this.innerEditText = innerEditText;
    this.testButton = testButton;
    this.drawToolbar = drawToolbar;
    this.drawToolbarSecond = drawToolbarSecond;
    this.titleText = titleText;
  }

  /**
   * A constant zero, set once in a static block.
   */
  public static final int DEFAULT_FLAG;
  static {
    DEFAULT_FLAG = 0;
  }

  public final ToolbarBinding drawToolbar;

  public final ToolbarBinding drawToolbarSecond;

  public final TextView titleText;

  /** Inflates activity_debug with no parent and binds it. */
  public static EditorFormBinding inflate(android.view.LayoutInflater inflater) {
    return (EditorFormBinding) v0(inflater, com.evtano.learn.R.layout.activity_debug, null, null);
  }

  // The views by their ids in activity_debug, as the debug screen names them.
  public InnerEditText getEt2() { return innerEditText; }
  public Button getTest() { return testButton; }
}
