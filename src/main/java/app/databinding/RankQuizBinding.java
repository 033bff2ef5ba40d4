/*
 * Abstract binding for the rank quiz statistics screen. It holds three buttons, two containers and
 * a title text view, plus fields for two strings, a QuizStat and a RankWrap that subclasses fill.
 * setSubtitle, setTitle, setRank and refreshContent are left abstract. setHint, setLevelName and
 * setUserRank add no logic of their own and only forward to the first three under the names the
 * screen uses. bind passes the view with the fragment_rank_quiz_stat layout to p0 and casts the
 * result.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.QuizStat;
import com.evtano.learn.model.RankWrap;

public abstract class RankQuizBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    protected String subtitleText;
    protected String firstText;
    protected QuizStat quizStat;
    protected RankWrap mRank;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final LinearLayout firstContainer;
    public final LinearLayout secondContainer;
    public final TextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public RankQuizBinding(Object bindingComponent, View root, Button firstButton, Button secondButton,
            Button thirdButton, LinearLayout firstContainer, LinearLayout secondContainer, TextView titleText) {
        super(root, 0, bindingComponent);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.titleText = titleText;
    }

    public abstract void setSubtitle(String subtitle);

    public abstract void setTitle(String title);

    public abstract void setRank(RankWrap rank);

    public abstract void refreshContent();

    /**
     * Returns the last RankWrap a subclass stored, or null before any.
     */
    public RankWrap getRank() {
        return mRank;
    }


    public String getSubtitle() {
        return firstText;
    }

    public String getTitle() {
        return subtitleText;
    }

    /** Binds a view inflated from fragment_rank_quiz_stat. */
    public static RankQuizBinding bind(View view) {
        return (RankQuizBinding) ViewDataBinding.p0(view, com.evtano.learn.R.layout.fragment_rank_quiz_stat, null);
    }

    /** The change the round made (the subtitle). */
    public void setHint(String hint) { setSubtitle(hint); }

    /** The level reached (the title). */
    public void setLevelName(String levelName) { setTitle(levelName); }

    /**
     * Forwards to setRank unchanged, so both names update the same rank.
     */
    public void setUserRank(RankWrap rank) { setRank(rank); }

    /** The text that shows the rank, in the rank's colours. */
    public TextView getRankText() { return titleText; }
}
