/*
 * Abstract binding with no bound variables that only holds a card layout's views: one ImageButton,
 * one Button and five TextViews.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CardButtonsBinding extends ViewDataBinding {

  public final ImageButton arrow;
  public final Button browse;
  public final TextView count;
  public final TextView name;
  public final TextView percent;
  public final TextView hintText;
  public final TextView state;

  /**
   * Parameters map to fields by position, not by name. close becomes arrow, next becomes browse,
   * text becomes count, and the two pronunciation parameters become name and percent.
   */
  public CardButtonsBinding(Object bindingComponent, View root, ImageButton close,
      Button next, TextView text, TextView pronunciationUs, TextView pronunciationUk,
      TextView hintText, TextView exampleText) {
    super(root, 0, bindingComponent);

    this.arrow = close;
    this.browse = next;
    this.count = text;
    this.name = pronunciationUs;
    this.percent = pronunciationUk;
    this.hintText = hintText;
    this.state = exampleText;
  }
}
