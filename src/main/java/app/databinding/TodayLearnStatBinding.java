/*
 * Binds today's learning statistics from one variable, todayStat, to a card of text views and row
 * containers. setTodayStat sets bit 0x1 and invalidateAll sets 0x2. Either bit makes
 * executeBindings read the learned, reviewed and question counts and times, two pass-rate strings
 * and the total duration, then derive text and booleans from them. Each of the three sections has
 * a pair of views that receive opposite booleans, both derived from that section's times count. A
 * null todayStat is treated as all zeros, with null rate strings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evtano.learn.model.TodayLearnStat;

import adapters.TextBindingAdapter;

public final class TodayLearnStatBinding extends StudyStatBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 todayStat changed, 0x2 full refresh.
     */
    public long mDirtyFlags = -1;
    /**
     * Views bound here but not exposed by the StudyStatBinding base; the constructor clears each
     * one's layout tag.
     */
    public final TextView mboundView1;
    public final TextView mboundView10;
    public final TextView mboundView11;
    public final LinearLayout mboundView12;
    public final TextView mboundView14;
    public final LinearLayout mboundView2;
    public final TextView mboundView5;
    public final TextView mboundView6;
    public final LinearLayout mboundView7;

    public TodayLearnStatBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24,
                null, sViewsWithIds));
    }

    private TodayLearnStatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Thirteen base slots; the null arguments leave those base fields null for this binding,
        // so code reaching them through it must check for null.
        super(bindingComponent, root
                , (TextView) bindings[3]
                , null
                , null
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , null
                , (TextView) bindings[9]
                , null
                , null
                , (TextView) bindings[13]
                , null
                , null
                , (TextView) bindings[15]
        );
        // Base field names are used as they stand: studyTimeText, for instance, receives the
        // learned count below, not a time.
        studyTimeText.setTag(null);
        streakText.setTag(null);
        totalText.setTag(null);
        totalCountText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        rankText.setTag(null);
        rankSuffixText.setTag(null);
        root.setTag(com.evtano.learn.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TodayLearnStat todayStat = this.mTodayStat;
        String learnedCountStr = null;
        String learnRateStr = null;
        String reviewRateStr = null;
        String learnedTimesStr = null;
        String reviewedCountStr = null;
        String reviewedTimesStr = null;
        String questionCountStr = null;
        String questionTimesStr = null;
        boolean hasLearned = false;
        boolean noLearned = false;
        boolean hasReviewed = false;
        boolean noReviewed = false;
        boolean hasQuestions = false;
        boolean noQuestions = false;
        // Stays 0 on a pass where 0x3 is clear, but the writes below are guarded by the same mask,
        // so it is never pushed then.
        long todayStatTotalDuration = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            int todayStatQuestionCount = 0;
            int todayStatQuestionTimes = 0;
            int todayStatReviewedCount = 0;
            int todayStatLearnedTimes = 0;
            int todayStatReviewedTimes = 0;
            int todayStatLearnedCount = 0;
            // When todayStat is null the ints stay 0, giving "0" counts and "/0" times, every has
            // flag false and every no flag true, with both rate strings left null.
            if (todayStat != null) {
                todayStatQuestionCount = todayStat.getQuestionCount();
                reviewRateStr = todayStat.reviewOncePassRateStr();
                todayStatQuestionTimes = todayStat.getQuestionTimes();
                todayStatReviewedCount = todayStat.getReviewedCount();
                todayStatTotalDuration = todayStat.getTotalDuration();
                todayStatLearnedTimes = todayStat.getLearnedTimes();
                todayStatReviewedTimes = todayStat.getReviewedTimes();
                learnRateStr = todayStat.learnOncePassRateStr();
                todayStatLearnedCount = todayStat.getLearnedCount();
            }
            questionCountStr = todayStatQuestionCount + "";
            // Each times value is shown with a leading slash after its count: 4 questions over 7
            // times gives "4" and "/7".
            questionTimesStr = "/" + todayStatQuestionTimes;
            // Zero or negative times count as none, so exactly one flag of each has/no pair is
            // true; for example, questionTimes 0 gives hasQuestions false and noQuestions true.
            hasQuestions = todayStatQuestionTimes > 0;
            noQuestions = todayStatQuestionTimes <= 0;
            reviewedCountStr = todayStatReviewedCount + "";
            learnedTimesStr = "/" + todayStatLearnedTimes;
            hasLearned = todayStatLearnedTimes > 0;
            noLearned = todayStatLearnedTimes <= 0;
            reviewedTimesStr = "/" + todayStatReviewedTimes;
            hasReviewed = todayStatReviewedTimes > 0;
            noReviewed = todayStatReviewedTimes <= 0;
            learnedCountStr = todayStatLearnedCount + "";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Learned section: the count goes to studyTimeText, "/times" to streakText and the
            // rate to mboundView5, with mboundView2 given hasLearned and mboundView1 given
            // noLearned.
            TextBindingAdapter.setText(this.studyTimeText, learnedCountStr);
            TextBindingAdapter.setText(this.streakText, learnedTimesStr);
            // Reviewed section: the count goes to totalText, "/times" to totalCountText and the
            // rate to mboundView10, with mboundView7 given hasReviewed and mboundView6 given
            // noReviewed.
            TextBindingAdapter.setText(this.totalText, reviewedCountStr);
            TextBindingAdapter.setText(this.totalCountText, reviewedTimesStr);
            androidx.activity.k_2.I(this.mboundView1, noLearned);
            TextBindingAdapter.setText(this.mboundView10, reviewRateStr);
            // Question section: mboundView12 gets hasQuestions and mboundView11 gets noQuestions,
            // while the count goes to rankText and "/times" to mboundView14.
            androidx.activity.k_2.I(this.mboundView11, noQuestions);
            androidx.activity.k_2.I(this.mboundView12, hasQuestions);
            TextBindingAdapter.setText(this.mboundView14, questionTimesStr);
            androidx.activity.k_2.I(this.mboundView2, hasLearned);
            TextBindingAdapter.setText(this.mboundView5, learnRateStr);
            androidx.activity.k_2.I(this.mboundView6, noReviewed);
            androidx.activity.k_2.I(this.mboundView7, hasReviewed);
            TextBindingAdapter.setText(this.rankText, questionCountStr);
            // The total duration is passed as the raw long, not converted to text here.
            androidx.activity.k_2.O(this.rankSuffixText, todayStatTotalDuration);
        }
    }

    @Override
    public final void setTodayStat(TodayLearnStat TodayStat) {
        this.mTodayStat = TodayStat;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x2 alone satisfies the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 16 to 23 are found by these ids; slots 0 to 15 have no entry here.
        sViewsWithIds.put(com.evtano.learn.R.id.ic_book, 16);
        sViewsWithIds.put(com.evtano.learn.R.id.card_learn_hint, 17);
        sViewsWithIds.put(com.evtano.learn.R.id.ic_plan, 18);
        sViewsWithIds.put(com.evtano.learn.R.id.card_review_hint, 19);
        sViewsWithIds.put(com.evtano.learn.R.id.ic_note, 20);
        sViewsWithIds.put(com.evtano.learn.R.id.quiz_count_hint, 21);
        sViewsWithIds.put(com.evtano.learn.R.id.ic_clock, 22);
        sViewsWithIds.put(com.evtano.learn.R.id.today_duration_hint, 23);
    }
}
