/*
 * Abstract binding for a rank display with score, rank and count texts, a divider and a StarBar.
 * It holds two independent bound values, a title string and a RankWrap, each with its own abstract
 * setter and a getter that returns the stored field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.RankWrap;
import com.evtano.learn.view.StarBar;

public abstract class BaseRankBinding extends ViewDataBinding {
    protected String mRankTitle;
    protected RankWrap mRank;
    public final TextView scoreText;
    public final View divider;
    public final TextView rankText;
    public final StarBar starBar;
    public final TextView countText;

    public BaseRankBinding(Object bindingComponent, View view, TextView scoreText, View divider, TextView rankText,
            StarBar starBar, TextView countText) {
        super(view, 0, bindingComponent);
        this.scoreText = scoreText;
        this.divider = divider;
        this.rankText = rankText;
        this.starBar = starBar;
        this.countText = countText;
    }

    /**
     * Title and rank are set separately, so a subclass can refresh either one without touching the
     * other.
     */
    public abstract void setRankTitle(String rankTitle);

    public abstract void setRank(RankWrap rank);

    public String getRankTitle() {
        return mRankTitle;
    }

    public RankWrap getRank() {
        return mRank;
    }
}
