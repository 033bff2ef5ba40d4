/*
 * Abstract data-binding base for a review and redo summary. It holds a count text, two labelled
 * buttons and the last RedoCount and ReviewCount given, leaving both setters to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.RedoCount;
import com.evtano.learn.model.ReviewCount;

public abstract class ReviewCountBinding extends ViewDataBinding {
  public final TextView countView;
  public final Button redoButton;
  public final TextView redoLabel;
  protected RedoCount mRedoCount;
  protected ReviewCount mReviewCount;
  public final Button reviewButton;
  public final TextView reviewLabel;

  public ReviewCountBinding(Object _bindingComponent, View _root,
      TextView countView, TextView redoLabel,
      Button redoButton, Button reviewButton,
      TextView reviewLabel) {
    super(_root, 0, _bindingComponent);
    this.countView = countView;
    this.redoButton = redoButton;
    this.redoLabel = redoLabel;
    this.reviewButton = reviewButton;
    this.reviewLabel = reviewLabel;
  }

  /**
   * A subclass is expected to store the value in mRedoCount, which getRedoCount returns.
   */
  public abstract void setRedoCount(RedoCount RedoCount);

  public abstract void setReviewCount(ReviewCount ReviewCount);

    /**
     * Null until a subclass setter has stored a value.
     */
    public RedoCount getRedoCount() {
        return mRedoCount;
    }

    /**
     * Null until a subclass setter has stored a value.
     */
    public ReviewCount getReviewCount() {
        return mReviewCount;
    }
}
