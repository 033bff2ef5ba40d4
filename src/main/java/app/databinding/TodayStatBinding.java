/*
 * Binds one TodayLearnStat to a daily study summary card. setTodayStat stores the stat, sets bit
 * 0x1 and requests a rebind. invalidateAll sets 0x2, and executeBindings handles either bit the
 * same way, recomputing all fifteen bound values in one pass. Learned, reviewed and question
 * figures each come as a count shown as plain text, a times value shown after a slash, and a flag
 * for times at or below zero. Learned and reviewed figures also carry a pass-rate string, and the
 * total duration goes to its own view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import adapters.TextBindingAdapter;

import com.evtano.learn.model.TodayLearnStat;

public final class TodayStatBinding extends StudyStatBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id-only views fill slots 16 to 26. Of these, only 16 and 17 (line_h, line_v) reach the
        // parent constructor as plain Views.
        sViewsWithIds.put(com.evtano.learn.R.id.line_h, 16);
        sViewsWithIds.put(com.evtano.learn.R.id.line_v, 17);
        sViewsWithIds.put(com.evtano.learn.R.id.ic_book, 18);
        sViewsWithIds.put(com.evtano.learn.R.id.card_learn_hint, 19);
        sViewsWithIds.put(com.evtano.learn.R.id.ic_plan, 20);
        sViewsWithIds.put(com.evtano.learn.R.id.card_review_hint, 21);
        sViewsWithIds.put(com.evtano.learn.R.id.ic_note, 22);
        sViewsWithIds.put(com.evtano.learn.R.id.quiz_count_hint, 23);
        sViewsWithIds.put(com.evtano.learn.R.id.ic_clock, 24);
        sViewsWithIds.put(com.evtano.learn.R.id.today_duration_hint, 25);
        sViewsWithIds.put(com.evtano.learn.R.id.duration_unit, 26);
    }
    // views
    public final TextView mboundView1;
    public final TextView mboundView10;
    public final TextView mboundView11;
    public final TextView mboundView6;

    public TodayStatBinding(View root, DataBindingComponent bindingComponent) {
        // 27 slots: 0 is the root ConstraintLayout, 1 to 15 are bound views, and 16 to 26 are the
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }
    private TodayStatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes thirteen views in its own order, so slot numbers do not follow field
        // order. Slots 1, 6, 10 and 11 are kept in fields here instead.
        super(bindingComponent, root
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[9]
            , (View) bindings[16]
            , (View) bindings[17]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            );
        this.studyTimeText.setTag(null);
        this.studyCountText.setTag(null);
        this.studyCountLayout.setTag(null);
        this.streakText.setTag(null);
        this.totalText.setTag(null);
        this.totalLayout.setTag(null);
        this.totalCountText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.rankText.setTag(null);
        this.rankLayout.setTag(null);
        this.rankCountText.setTag(null);
        this.rankSuffixText.setTag(null);
        // Tags the root so this binding can be found from the view.
        root.setTag(com.evtano.learn.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 alone triggers the full pass, since executeBindings checks mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setTodayStat(TodayLearnStat TodayStat) {
        this.mTodayStat = TodayStat;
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
            // Snapshot and clear under the lock, so a setTodayStat made during binding leads to
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TodayLearnStat todayStat = mTodayStat;
        // Given a null default because the null-stat branch below never assigns it.
        String stReviewOncePassRateStr = null;
        String stLearnOncePassRateStr;
        String learnedCountText;
        String learnedTimesText;
        String reviewedCountText;
        String reviewedTimesText;
        String questionCountText;
        String questionTimesText;
        boolean stLearnedTimesEq0;
        boolean stReviewedTimesEq0;
        boolean stQuestionTimesEq0;
        long duration;

        if ((dirtyFlags & 0x3L) != 0) {
            int stQuestionCount;
            int stLearnedTimes;
            int stReviewedTimes;
            int stLearnedCount;
            int stQuestionTimes;
            int stReviewedCount;
            if (todayStat != null) {
                stQuestionCount = todayStat.getQuestionCount();
                stLearnedTimes = todayStat.getLearnedTimes();
                stReviewOncePassRateStr = todayStat.reviewOncePassRateStr();
                stReviewedTimes = todayStat.getReviewedTimes();
                stLearnOncePassRateStr = todayStat.learnOncePassRateStr();
                stLearnedCount = todayStat.getLearnedCount();
                stQuestionTimes = todayStat.getQuestionTimes();
                stReviewedCount = todayStat.getReviewedCount();
                duration = todayStat.getTotalDuration();
            } else {
                stQuestionCount = 0;
                stLearnedTimes = 0;
                stLearnedCount = 0;
                stQuestionTimes = 0;
                stReviewedCount = 0;
                duration = 0L;
                stLearnOncePassRateStr = null;
                stReviewedTimes = 0;
            }
            // Counts become plain decimal strings; for example, 5 gives "5".
            questionCountText = stQuestionCount + "";
            // Times get a leading slash to sit after their count; for example, 12 gives "/12".
            learnedTimesText = "/" + stLearnedTimes;
            // Despite the name, this is true for any value at or below zero, such as 0 or -1; a
            // value of 3 gives false.
            stLearnedTimesEq0 = stLearnedTimes <= 0;
            reviewedTimesText = "/" + stReviewedTimes;
            stReviewedTimesEq0 = stReviewedTimes <= 0;
            learnedCountText = stLearnedCount + "";
            questionTimesText = "/" + stQuestionTimes;
            stQuestionTimesEq0 = stQuestionTimes <= 0;
            reviewedCountText = stReviewedCount + "";
        } else {
            // These defaults are never applied, because the update block below uses the same 0x3
            // mask.
            stLearnedTimesEq0 = false;
            stQuestionTimesEq0 = false;
            duration = 0L;
            learnedTimesText = null;
            stLearnOncePassRateStr = null;
            questionCountText = null;
            reviewedCountText = null;
            reviewedTimesText = null;
            questionTimesText = null;
            learnedCountText = null;
            stReviewedTimesEq0 = false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Learned figures: the count text, the pass rate, the zero flag through k_2.H on its
            // layout, and the slash-prefixed times.
            TextBindingAdapter.setText(this.studyTimeText, learnedCountText);
            TextBindingAdapter.setText(this.studyCountText, stLearnOncePassRateStr);
            androidx.activity.k_2.H(this.studyCountLayout, stLearnedTimesEq0);
            TextBindingAdapter.setText(this.streakText, learnedTimesText);
            // Reviewed figures follow the same pattern as learned ones, with their own layout and
            // flag.
            TextBindingAdapter.setText(this.totalText, reviewedCountText);
            androidx.activity.k_2.H(this.totalLayout, stReviewedTimesEq0);
            TextBindingAdapter.setText(this.totalCountText, reviewedTimesText);
            // The three zero flags also go through k_2.I to mboundView1, mboundView6 and
            // mboundView11, so each flag drives two views.
            androidx.activity.k_2.I(this.mboundView1, stLearnedTimesEq0);
            // The review pass-rate string goes to its own view, apart from the reviewed layout.
            TextBindingAdapter.setText(this.mboundView10, stReviewOncePassRateStr);
            androidx.activity.k_2.I(this.mboundView11, stQuestionTimesEq0);
            androidx.activity.k_2.I(this.mboundView6, stReviewedTimesEq0);
            // Question figures: the count, the zero flag through k_2.H on rankLayout, and the
            // slash-prefixed times.
            TextBindingAdapter.setText(this.rankText, questionCountText);
            androidx.activity.k_2.H(this.rankLayout, stQuestionTimesEq0);
            TextBindingAdapter.setText(this.rankCountText, questionTimesText);
            // The total duration is passed as a long to k_2.O on rankSuffixText; it is 0 for a
            // null stat.
            androidx.activity.k_2.O(this.rankSuffixText, duration);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): todayStat
        flag 1 (0x2L): null
    flag mapping end*/
}
