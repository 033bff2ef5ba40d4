package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for a word card: close and next buttons, the word, two pronunciation lines, a
 * hint and an example.
 */
public abstract class CardButtonsBinding extends ViewDataBinding {

  public final ImageButton closeButton;
  public final Button nextButton;
  public final TextView wordText;
  public final TextView pronunciationUs;
  public final TextView pronunciationUk;
  public final TextView hintText;
  public final TextView exampleText;

  /**
   * The text parameter is stored as wordText; callers pass views in this order.
   */
  public CardButtonsBinding(Object bindingComponent, View root, ImageButton close,
      Button next, TextView text, TextView pronunciationUs, TextView pronunciationUk,
      TextView hintText, TextView exampleText) {
    super(root, 0, bindingComponent);

    this.closeButton = close;
    this.nextButton = next;
    this.wordText = text;
    this.pronunciationUs = pronunciationUs;
    this.pronunciationUk = pronunciationUk;
    this.hintText = hintText;
    this.exampleText = exampleText;
  }
}
