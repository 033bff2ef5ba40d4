/*
 * Abstract binding for player controls that stores eight views and two variables, a progress pair
 * and a remaining-time string; subclasses set the variables through the abstract setters, and the
 * getters return them as stored.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import android.util.Pair;

public abstract class PlayerControlsBinding extends ViewDataBinding {
  protected String mRemainingTime;

  /**
   * The implementation shows the pair's first and second as "first/second", for example 3/10.
   */
  protected Pair<Integer, Integer> mProgress;

  public final ImageButton closeButton;

  public final ImageButton extendButton;

  public final ImageButton feedbackButton;

  public final Button nextButton;

  public final Button previousButton;

  public final TextView progressText;

  public final View splitBar;

  public final TextView hintText;

  /**
   * The views arrive in the order close, extend, feedback, next, previous, progress, split bar,
   * hint, and the implementation matches this order slot by slot.
   */
  public PlayerControlsBinding(Object _bindingComponent, View _root,
      ImageButton closeButton, ImageButton extendButton, ImageButton feedbackButton,
      Button nextButton, Button previousButton, TextView progressText, View splitBar,
      TextView hintText) {
    super(_root, 0, _bindingComponent);
    this.closeButton = closeButton;
    this.extendButton = extendButton;
    this.feedbackButton = feedbackButton;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.progressText = progressText;
    this.splitBar = splitBar;
    this.hintText = hintText;
  }

  public abstract void setProgress(Pair<Integer, Integer> progress);

  /**
   * Whatever string is passed here is what getRemainingTime later returns.
   */
  public abstract void setRemainingTime(String feedbackText);

    public String getRemainingTime() {
        return mRemainingTime;
    }

  public Pair<Integer, Integer> getProgress() {
    return mProgress;
  }
}
