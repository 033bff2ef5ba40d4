/*
 * Abstract binding that holds three TextViews for new, learning and review counts, plus a CardStat
 * variable. Subclasses implement setCardStat, and getCardStat returns the protected mCardStat,
 * which is null until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.CardStat;

public abstract class CardStatBinding extends ViewDataBinding {

  protected CardStat mCardStat;
  public final TextView newCount;
  public final TextView learningCount;
  public final TextView reviewCount;

  public CardStatBinding(Object bindingComponent, View root, TextView newCount,
      TextView learningCount, TextView reviewCount) {
    super(root, 0, bindingComponent);

    this.newCount = newCount;
    this.learningCount = learningCount;
    this.reviewCount = reviewCount;
  }

  public abstract void setCardStat(CardStat cardStat);

    public CardStat getCardStat() {
        return mCardStat;
    }
}
