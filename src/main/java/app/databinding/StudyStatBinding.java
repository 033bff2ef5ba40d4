/*
 * Abstract binding for a daily study statistics panel. It holds thirteen views covering study
 * time, count, streak, total, rank and two dividers, plus the TodayLearnStat variable that
 * subclasses set through setTodayStat and getTodayStat returns.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.TodayLearnStat;

public abstract class StudyStatBinding extends ViewDataBinding {
  /**
   * Null until a subclass's setTodayStat assigns it; nothing here copies or checks the object.
   */
  protected TodayLearnStat mTodayStat;

  public final TextView studyTimeText;

  public final TextView studyCountText;

  public final LinearLayout studyCountLayout;

  public final TextView streakText;

  public final TextView totalText;

  public final LinearLayout totalLayout;

  public final TextView totalCountText;

  public final View divider;

  public final View divider2;

  public final TextView rankText;

  public final LinearLayout rankLayout;

  public final TextView rankCountText;

  public final TextView rankSuffixText;

  /**
   * Each argument is stored unchanged in its field, so a null view from the subclass stays null.
   */
  public StudyStatBinding(Object _bindingComponent, View _root,
      TextView studyTimeText, TextView studyCountText, LinearLayout studyCountLayout,
      TextView streakText, TextView totalText, LinearLayout totalLayout, TextView totalCountText,
      View divider, View divider2, TextView rankText, LinearLayout rankLayout,
      TextView rankCountText, TextView rankSuffixText) {
    super(_root, 0, _bindingComponent);
    this.studyTimeText = studyTimeText;
    this.studyCountText = studyCountText;
    this.studyCountLayout = studyCountLayout;
    this.streakText = streakText;
    this.totalText = totalText;
    this.totalLayout = totalLayout;
    this.totalCountText = totalCountText;
    this.divider = divider;
    this.divider2 = divider2;
    this.rankText = rankText;
    this.rankLayout = rankLayout;
    this.rankCountText = rankCountText;
    this.rankSuffixText = rankSuffixText;
  }

  public abstract void setTodayStat(TodayLearnStat todayStat);

    public TodayLearnStat getTodayStat() {
        return mTodayStat;
    }
}
