/*
 * Abstract base holding the views of a recording panel: a card, two image buttons, a title
 * TextView and an AudioRecordView. It also exposes them under layout-id names through getters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.visualizer.amplitude.AudioRecordView;

public abstract class RecordPanelBinding extends ViewDataBinding {
  public final CardView cardContainer;

  public final ImageButton leftButton;

  public final TextView titleView;

  public final ImageButton rightButton;

  public final AudioRecordView audioRecordView;

  public RecordPanelBinding(Object bindingComponent, View root,
      CardView cardContainer, ImageButton leftButton, TextView titleView, ImageButton rightButton,
      AudioRecordView audioRecordView) {
    // Each final field is assigned once here, from the views the subclass passes to this
    // constructor.
    super(root, 0, bindingComponent);
    this.cardContainer = cardContainer;
    this.leftButton = leftButton;
    this.titleView = titleView;
    this.rightButton = rightButton;
    this.audioRecordView = audioRecordView;
  }


  /** The recognized text (id result in layout_asr). */
  public TextView getResultText() { return titleView; }

  // The views by their ids in layout_asr.
  public TextView getResult() { return titleView; }
  /**
   * Returns leftButton, while getResult and getResultText both return titleView.
   */
  public ImageButton getMic() { return leftButton; }
  /** The send button (id send in layout_asr). */
  public ImageButton getSend() { return rightButton; }
}
