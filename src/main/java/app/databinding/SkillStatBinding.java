/*
 * Binds a skill's quiz statistics screen. A SkillQuizStat fills the count and rate texts, the
 * reset-times line and the duration include, while skill name, skill id, status text, a data
 * object and a LoadResult each drive one or two views. Every setter stores its value, ORs in one
 * bit (stat 0x1, name 0x2, listener 0x4, data 0x8, id 0x10, click handler 0x20, status 0x40) and
 * requests a rebind; 0x80 marks full invalidation. executeBindings clears the mask under the lock
 * and writes only the groups whose bit or 0x80 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import callback.ClickHandler;
import app.conversation.LoadResult;
import app.conversation.RetryAction;

import com.evtano.learn.model.SkillQuizStat;

public final class SkillStatBinding extends SkillQuizBinding implements ClickHandler.ClickListener {

    /**
     * Fifteen slots: the loading_state include sits in slot 13, layout_duration in slot 12, and
     * the back button, which has no expression, in slot 14.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final LoadingStateBinding mLoadingState;
    public final BaseDurationBinding mLayoutDuration;
    /**
     * Text views taken from slots 11 and 2 to 7; the binding pass sets their text through
     * TextBindingAdapter.setText.
     */
    public final TextView mTitleView;
    public final TextView mStatusView;
    public final TextView mTimesView;
    public final TextView mAnswerCountView;
    public final TextView mTotalCountView;
    public final TextView mFirstCorrectView;
    public final TextView mCorrectRateView;
    /**
     * Built with this binding as its ClickHandler.ClickListener and handed to the loading-state
     * include during the binding pass.
     */
    public final ClickHandler mClickListener;

    static {
        sIncludes.a(new String[]{"loading_state"}, new int[]{13},
                new int[]{com.evtano.learn.R.layout.loading_state}, 0);
        sIncludes.a(new String[]{"layout_duration"}, new int[]{12},
                new int[]{com.evtano.learn.R.layout.layout_duration}, 1);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evtano.learn.R.id.back, 14);
    }

    public SkillStatBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private SkillStatBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view
            , (Button) bindings[14]
            , (Button) bindings[9]
            , (Button) bindings[10]
            , (Button) bindings[8]
            );
        this.back.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mLoadingState = (LoadingStateBinding) bindings[13];
        if (this.mLoadingState != null) {
            this.mLoadingState.r0 = this;
        }
        ((LinearLayout) bindings[1]).setTag(null);
        this.mLayoutDuration = (BaseDurationBinding) bindings[12];
        if (this.mLayoutDuration != null) {
            this.mLayoutDuration.r0 = this;
        }
        this.mTitleView = (TextView) bindings[11];
        this.mTitleView.setTag(null);
        this.mStatusView = (TextView) bindings[2];
        this.mStatusView.setTag(null);
        this.mTimesView = (TextView) bindings[3];
        this.mTimesView.setTag(null);
        this.mAnswerCountView = (TextView) bindings[4];
        this.mAnswerCountView.setTag(null);
        this.mTotalCountView = (TextView) bindings[5];
        this.mTotalCountView.setTag(null);
        this.mFirstCorrectView = (TextView) bindings[6];
        this.mFirstCorrectView.setTag(null);
        this.mCorrectRateView = (TextView) bindings[7];
        this.mCorrectRateView.setTag(null);
        this.next.setTag(null);
        this.reset.setTag(null);
        view.setTag(com.evtano.learn.R.id.dataBinding, this);
        // Assigned before invalidateAll, so the field is set before any pass carrying bit 0x80
        // hands it to the loading-state include.
        mClickListener = new ClickHandler(this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Both includes are invalidated as well, so they also rebind fully on the next pass.
        mLayoutDuration.invalidateAll();
        mLoadingState.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mLayoutDuration.hasPendingBindings()) {
            return true;
        }
        if (mLoadingState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setListener(LoadResult listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void setData(Object data) {
        this.dataReadValue = data;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void setSkillName(String skillName) {
        this.mSkillName = skillName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void setClickHandler(RetryAction clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void setSkillId(Long skillId) {
        this.mSkillId = skillId;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void setSkillQuizStat(SkillQuizStat skillQuizStat) {
        this.mSkillQuizStat = skillQuizStat;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void setStatus(String status) {
        this.statusReadValue = status;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        P();
        requestRebind();
    }

    @Override
    public final void onClick() {
        // The field is read when the click arrives, so the latest RetryAction applies even before
        // the next binding pass.
        RetryAction clickHandler = this.mClickHandler;
        // With no handler set, the click is ignored.
        if (clickHandler != null) {
            clickHandler.retry();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SkillQuizStat skillQuizStat = this.mSkillQuizStat;
        String skillName = this.mSkillName;
        LoadResult listener = this.mListener;
        Object data = this.dataReadValue;
        Long skillId = this.mSkillId;
        String status = this.statusReadValue;
        // Stat texts are rebuilt when setSkillQuizStat (0x1) or invalidateAll (0x80) dirtied the
        // mask.
        long statFlags = 0x81L & dirtyFlags;
        String resetTimesText;
        String answerCountText;
        boolean noReset;
        String firstCorrectText;
        String correctRateText;
        boolean reset;
        long totalDuration;
        String totalCountText;
        if (statFlags != 0) {
            int firstCorrectQuestionCount;
            int totalQuestionTimes;
            String firstCorrectRate;
            int resetCount;
            int answerQuestionCount;
            if (skillQuizStat != null) {
                firstCorrectQuestionCount = skillQuizStat.getFirstCorrectQuestionCount();
                reset = skillQuizStat.isReset();
                totalQuestionTimes = skillQuizStat.getTotalQuestionTimes();
                firstCorrectRate = skillQuizStat.getFirstCorrectRate();
                totalDuration = skillQuizStat.getTotalDuration();
                resetCount = skillQuizStat.getResetCount();
                answerQuestionCount = skillQuizStat.getAnswerQuestionCount();
            } else {
                answerQuestionCount = 0;
                firstCorrectRate = null;
                resetCount = 0;
                totalDuration = 0L;
                firstCorrectQuestionCount = 0;
                totalQuestionTimes = 0;
                reset = false;
            }
            // Counts become decimal strings by concatenation. For example, 12 first-correct
            // questions give "12", and a null rate gives "null", because Java string concatenation
            // writes null as that word.
            firstCorrectText = firstCorrectQuestionCount + "";
            totalCountText = totalQuestionTimes + "";
            correctRateText = firstCorrectRate + "";
            // noReset is true for a reset count of 0 or below and is passed with the times view
            // below. The times text formats the count through the skill_times_format string
            // resource.
            noReset = resetCount <= 0;
            resetTimesText = String.format(
                    mTimesView.getResources().getString(com.evtano.learn.R.string.skill_times_format),
                    Integer.valueOf(resetCount));
            answerCountText = answerQuestionCount + "";
        } else {
            answerCountText = null;
            resetTimesText = null;
            correctRateText = null;
            firstCorrectText = null;
            reset = false;
            totalCountText = null;
            totalDuration = 0L;
            noReset = false;
        }
        long skillNameFlags = dirtyFlags & 0x82L;
        long listenerFlags = dirtyFlags & 0x84L;
        // Outside a listener pass the value is set to null, but it is forwarded only when
        // listenerFlags is set, so that null never reaches the include.
        if (listenerFlags == 0 || listener == null) {
            listener = null;
        }
        long dataFlags = dirtyFlags & 0x88L;
        // The value is false unless the data bit is dirty and data is set. On a data pass, a
        // non-null object gives true for both the title view and the next button.
        boolean dataNonNull = dataFlags != 0 && data != null;
        long skillIdFlags = dirtyFlags & 0x90L;
        // A null skill id counts as 0, so only ids above 0 give true. For example, 5 yields true,
        // while null, 0 or -1 yield false.
        boolean skillIdPositive = skillIdFlags != 0 && (skillId == null ? 0L : skillId.longValue()) > 0L;
        long statusFlags = dirtyFlags & 0xc0L;

        if (skillIdFlags != 0) {
            k_2.I(this.back, skillIdPositive);
        }
        // Bit 0x80 is set only by invalidateAll in this binding, so the click listener reaches the
        // loading-state include on full passes, including the first.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mLoadingState.setLoadingState(mClickListener);
        }
        if (listenerFlags != 0) {
            this.mLoadingState.setItem(listener);
        }
        // The duration include receives totalDuration, which is 0 for a null stat.
        if (statFlags != 0) {
            this.mLayoutDuration.setDuration(totalDuration);
            TextBindingAdapter.setText(this.mTimesView, resetTimesText);
            k_2.H(this.mTimesView, noReset);
            TextBindingAdapter.setText(this.mAnswerCountView, answerCountText);
            TextBindingAdapter.setText(this.mTotalCountView, totalCountText);
            TextBindingAdapter.setText(this.mFirstCorrectView, firstCorrectText);
            TextBindingAdapter.setText(this.mCorrectRateView, correctRateText);
            k_2.I(this.reset, reset);
        }
        if (skillNameFlags != 0) {
            TextBindingAdapter.setText(this.mTitleView, skillName);
        }
        if (dataFlags != 0) {
            k_2.I(this.mTitleView, dataNonNull);
            k_2.I(this.next, dataNonNull);
        }
        if (statusFlags != 0) {
            TextBindingAdapter.setText(this.mStatusView, status);
        }
        // The two includes are called on each pass, after this binding's own views.
        mLayoutDuration.s0();
        mLoadingState.s0();
    }

}
