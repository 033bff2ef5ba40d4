/*
 * Binds a card statistics panel to a CardStat. Four counts from the stat become text for four
 * TextViews, and the total duration is passed to an included duration binding. setCardStat stores
 * the stat and sets bit 0x1; w0 sets a full rebind here and on the included binding. r0 clears the
 * flags under the lock and writes the views only when either bit was set. u0 reports pending work
 * here or in the included duration binding, so a change on either side counts.
 */
package app.databinding;

import adapters.TextBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;
import com.evtano.learn.model.CardStat;


public final class CardStatBinding2 extends CardStatBinding  {
    public static final ViewDataBinding.c_2 INCLUDES;
    public static final SparseIntArray VIEWS_BY_ID;

    static  {
        INCLUDES = new ViewDataBinding.c_2(10);
        // Slot 5 is the included layout_duration, which the constructor reads back as a
        // BaseDurationBinding.
        INCLUDES.a(new String[]{"layout_duration"}, new int[]{5}, new int[]{R.layout.layout_duration}, 0);
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(R.id.learned_count_hint, 6);
        VIEWS_BY_ID.put(R.id.learned_times_hint, 7);
        VIEWS_BY_ID.put(R.id.reviewed_count_hint, 8);
        VIEWS_BY_ID.put(R.id.reviewed_times_hint, 9);
    }

    public final BaseDurationBinding durationBinding;
    public final TextView learnedCountView;
    public long dirtyFlags;

    public CardStatBinding2(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.y0(bindingComponent, root, 10, INCLUDES, VIEWS_BY_ID));
    }

    private CardStatBinding2(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots 2, 4 and 3 go to the superclass constructor as TextViews. The newCount,
        // learningCount and reviewCount fields used below come from there.
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
        // The hint views carry no bindings; they are only type-checked.
        TextView learnedCountHint = (TextView) bindings[6];
        TextView learnedTimesHint = (TextView) bindings[7];
        TextView reviewedCountHint = (TextView) bindings[8];
        TextView reviewedTimesHint = (TextView) bindings[9];
        // Every bit is set while the fields are assigned; the w0 call at the end replaces this
        // with 2.
        this.dirtyFlags = -1L;
        this.newCount.setTag(null);
        this.learningCount.setTag(null);
        this.reviewCount.setTag(null);
        this.durationBinding = (BaseDurationBinding) bindings[5];
        // When slot 5 held a binding, its r0 field is pointed back at this binding.
        if (this.durationBinding != null) {
            this.durationBinding.r0 = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        this.learnedCountView = (TextView) bindings[1];
        this.learnedCountView.setTag(null);
        // Stores this binding on the root view under the dataBinding key, so the binding can be
        // found again from the view.
        root.setTag(R.id.dataBinding, this);
        w0();
    }

    @Override
    public final void r0() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CardStat cardStat = this.mCardStat;
        // Bit 0x1 marks the card stat, bit 0x2 a full rebind.
        long statFlags = flags & 3;
        long totalDuration;
        String learnedCountText;
        String learnedTimesText;
        String reviewedCountText;
        String reviewedTimesText;
        if (statFlags != 0L) {
            int learnedCount;
            int learnedTimes;
            int reviewedCount;
            int reviewedTimes;
            // A null stat falls back to zero for every count and for the duration, so the views
            // show "0" instead of keeping their old text.
            if (cardStat != null) {
                learnedCount = cardStat.getLearnedCount();
                learnedTimes = cardStat.getLearnedTimes();
                reviewedCount = cardStat.getReviewedCount();
                totalDuration = cardStat.getTotalDuration();
                reviewedTimes = cardStat.getReviewedTimes();
            } else {
                learnedCount = 0;
                learnedTimes = 0;
                totalDuration = 0L;
                reviewedCount = 0;
                reviewedTimes = 0;
            }
            // Concatenating with "" turns the int into decimal text; a learnedCount of 12 becomes
            // "12".
            learnedCountText = learnedCount + "";
            learnedTimesText = learnedTimes + "";
            reviewedCountText = reviewedCount + "";
            reviewedTimesText = reviewedTimes + "";
        }
        else {
            learnedCountText = null;
            learnedTimesText = null;
            totalDuration = 0L;
            reviewedCountText = null;
            reviewedTimesText = null;
        }

        // Views are written only when bit 0x1 or 0x2 was set. After setCardStat, flags is 1 and
        // all five targets update; with flags 0, nothing is written here. The pairing is
        // learnedTimes to newCount, reviewedTimes to learningCount, reviewedCount to reviewCount
        // and learnedCount to learnedCountView.
        if (statFlags != 0L) {
            TextBindingAdapter.setText(this.newCount, learnedTimesText);
            TextBindingAdapter.setText(this.learningCount, reviewedTimesText);
            TextBindingAdapter.setText(this.reviewCount, reviewedCountText);
            this.durationBinding.setDuration(totalDuration);
            TextBindingAdapter.setText(this.learnedCountView, learnedCountText);
        }
        // This call runs on every pass, not only when this binding had changes.
        this.durationBinding.s0();
    }

    @Override
    public final void setCardStat(CardStat cardStat) {
        this.mCardStat = cardStat;
        synchronized (this) {
            // OR-ing keeps any other pending bits, such as the 0x2 set by w0.
            this.dirtyFlags |= 1;
        }
        P();
        A0();
    }

    @Override
    public final boolean u0() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The included binding is asked only after this binding's lock has been released.
        if (this.durationBinding.u0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void w0() {
        synchronized (this) {
            // Assigning 2 instead of OR-ing drops a pending 0x1. r0 masks both bits together and
            // writes the same values for either, so the outcome is unchanged.
            this.dirtyFlags = 2;
        }
        this.durationBinding.w0();
        A0();
    }
}
