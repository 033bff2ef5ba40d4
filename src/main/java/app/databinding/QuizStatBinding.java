/*
 * Concrete RankQuizBinding that fills a quiz statistics screen from a QuizStat, a RankWrap and two
 * strings. Each setter stores its value, sets one dirty bit and requests a rebind: refreshContent
 * clears quizStat with 0x1, setTitle writes subtitleText with 0x2, setSubtitle writes firstText
 * with 0x4, setRank writes mRank with 0x8, and invalidateAll sets 0x10. executeBindings snapshots
 * the bits and recomputes only the groups whose masks match. Every mask also includes 0x10, so a
 * full invalidate refreshes every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.evtano.learn.R;
import com.evtano.learn.model.BasicModel2;
import com.evtano.learn.model.QuizStat;
import com.evtano.learn.model.RankWrap;
import com.evtano.learn.view.StarBar;

public final class QuizStatBinding extends RankQuizBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 11 to 13 are the three buttons found by these ids; the other numbered slots are
        // views whose tags the constructor clears.
        sViewsWithIds.put(R.id.got, 11);
        sViewsWithIds.put(R.id.challenge, 12);
        sViewsWithIds.put(R.id.back, 13);
    }
    /**
     * Views from slots 10, 2, 3, 4, 5, 7 and 9 that this class binds directly; each field name
     * carries its slot number.
     */
    public final StarBar mboundView10;
    public final android.widget.TextView mboundView2;
    public final android.widget.TextView mboundView3;
    public final android.widget.TextView mboundView4;
    public final android.widget.TextView mboundView5;
    public final android.widget.TextView mboundView7;
    public final android.widget.TextView mboundView9;

    public QuizStatBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private QuizStatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the buttons from slots 13, 12 and 11, the LinearLayouts from slots 6 and 1, and
        // the TextView from slot 8 to RankQuizBinding.
        super(bindingComponent, root
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        this.firstContainer.setTag(null);
        this.secondContainer.setTag(null);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.mboundView10 = (StarBar) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setSubtitle(java.lang.String Subtitle) {
        // Writes firstText, the text shown in mboundView7, under bit 0x4.
        this.firstText = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        P();
        super.requestRebind();
    }
    @Override
    public final void setTitle(java.lang.String Title) {
        // Writes subtitleText, the text shown in mboundView9, under bit 0x2.
        this.subtitleText = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        P();
        super.requestRebind();
    }
    @Override
    public final void setRank(RankWrap Rank) {
        this.mRank = Rank;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        P();
        super.requestRebind();
    }
    @Override
    public final void refreshContent() {
        // Drops the current QuizStat. The next pass then shows "0" for all three counts, passes a
        // duration of 0 and gives secondContainer a false flag.
        this.quizStat = null;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        super.requestRebind();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuizStat quizStat = this.quizStat;
        java.lang.String subtitleText = this.subtitleText;
        java.lang.String firstText = this.firstText;
        RankWrap quizResult = this.mRank;
        java.lang.String quizResultCorrectCount = null;
        int quizStatCorrectQuestionCount = 0;
        java.lang.String rankRankName = null;
        int quizStatQuestionCount = 0;
        boolean rankBooleanTrueRankNull = false;
        long quizStatDuration = 0;
        java.lang.String quizStatQuestionCount1 = null;
        boolean quizStatBooleanTrueQuizStatNull = false;
        BasicModel2 rank = null;
        java.lang.String quizResultError = null;
        int quizStatErrorQuestionCount = 0;
        float rankRating = 0;

        // Mask 0x11 means a QuizStat change or a full invalidate. Each read falls back to 0 when
        // quizStat is null. With 20 questions, 15 correct and 5 wrong, the three strings become
        // "20", "15" and "5".
        if ((dirtyFlags & 0x11L) != 0) {

                // read quizStat.questionCount
                quizStatQuestionCount = ((quizStat != null) ? (quizStat.getQuestionCount()) : (0));
                // read quizStat.duration
                quizStatDuration = ((quizStat != null) ? (quizStat.getDuration()) : (0L));
                // read quizStat.correctQuestionCount
                quizStatCorrectQuestionCount = ((quizStat != null) ? (quizStat.getCorrectQuestionCount()) : (0));
                // read quizStat.errorQuestionCount
                quizStatErrorQuestionCount = ((quizStat != null) ? (quizStat.getErrorQuestionCount()) : (0));

                // read quizStat != null
                quizStatBooleanTrueQuizStatNull = (quizStat) != (null);

                quizStatQuestionCount1 = (quizStatQuestionCount) + "";
                quizResultCorrectCount = (quizStatCorrectQuestionCount) + "";
                quizResultError = (quizStatErrorQuestionCount) + "";
        }
        // Mask 0x18 means a rank change or a full invalidate. A null RankWrap leaves the rating at
        // 0 and the name null. A RankWrap whose getRank is null still gives a true flag but a null
        // name.
        if ((dirtyFlags & 0x18L) != 0) {

            if (quizResult != null) {
                // read rank.rank
                rank = quizResult.getRank();
                // read rank.rating
                rankRating = quizResult.getRating();
            }

                // read rank != null
                rankBooleanTrueRankNull = (quizResult) != (null);

            if (rank != null) {
                // read rank.rank.name
                rankRankName = rank.getName();
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // firstContainer follows whether a RankWrap is set, the StarBar gets the rating and
            // titleText gets the rank name.
            androidx.activity.k_2.I(this.firstContainer, rankBooleanTrueRankNull);
            this.mboundView10.setRating(rankRating);
            adapters.TextBindingAdapter.setText(this.titleText, rankRankName);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // secondContainer follows whether a QuizStat is set, and the duration goes to k_2.O
            // together with mboundView5.
            androidx.activity.k_2.I(this.secondContainer, quizStatBooleanTrueQuizStatNull);
            adapters.TextBindingAdapter.setText(this.mboundView2, quizStatQuestionCount1);
            adapters.TextBindingAdapter.setText(this.mboundView3, quizResultCorrectCount);
            adapters.TextBindingAdapter.setText(this.mboundView4, quizResultError);
            androidx.activity.k_2.O(this.mboundView5, quizStatDuration);
        }
        // Only bit 0x4 or 0x10 refreshes firstText, so the other setters never touch mboundView7.
        if ((dirtyFlags & 0x14L) != 0) {
            adapters.TextBindingAdapter.setText(this.mboundView7, firstText);
        }
        // Only bit 0x2 or 0x10 refreshes subtitleText in mboundView9.
        if ((dirtyFlags & 0x12L) != 0) {
            adapters.TextBindingAdapter.setText(this.mboundView9, subtitleText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets only 0x10, which every mask in executeBindings includes.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
