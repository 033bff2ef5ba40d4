/*
 * Shows a SubjectCardStat on a card. Three int counts become decimal strings in three text views,
 * and the duration goes to an included layout_duration binding. setStat sets dirty bit 1 and
 * invalidateAll sets bit 2. executeBindings refreshes all four targets when either bit is set,
 * then always flushes the include. hasPendingBindings and invalidateAll also reach into the
 * include, so the card counts as pending while the duration view is.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import com.evtano.learn.R;
import com.evtano.learn.model.SubjectCardStat;

public final class SubjectCardBinding2 extends SubjectCardBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final BaseDurationBinding durationBinding;
    public final TextView mboundView4;

    public SubjectCardBinding2(View root, DataBindingComponent bindingComponent) {
        // Eight slots are filled: 0 is the root, 1 the again-count text, 2 the title, 3 the count
        // view, 4 the include, and 5 to 7 hint views found by id.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SubjectCardBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[3]);
        this.titleView.setTag(null);
        this.countView.setTag(null);
        this.durationBinding = (BaseDurationBinding) bindings[4];
        if (this.durationBinding != null) {
            this.durationBinding.r0 = this;
        }
        ((LinearLayout)bindings[0]).setTag(null);
        this.mboundView4 = (TextView)bindings[1];
        this.mboundView4.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    static {
        sIncludes.a(new String[]{"layout_duration"}, new int[]{4}, new int[]{R.layout.layout_duration}, 0);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.learned_count_hint, 5);
        sViewsWithIds.put(R.id.learned_times_hint, 6);
        sViewsWithIds.put(R.id.reviewed_times_hint, 7);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        String stringCount = null;
        String reviewed = null;
        String learnedCount = null;
        long duration = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SubjectCardStat stat = this.mStat;

        if ((dirtyFlags & 3L) != 0L) {
            int _stringCount = 0;
            int _reviewed = 0;
            int _learnedCount = 0;
            // A null stat shows zeros and a zero duration rather
            // than leaving stale text.
            if (stat != null) {
                _stringCount = stat.getAgainCount();
                duration = stat.getDuration();
                _reviewed = stat.getTimes();
                _learnedCount = stat.getCount();
            }

            // For example, getCount 12, getTimes 3 and getAgainCount 1 put "12" in titleView, "3"
            // in countView and "1" in mboundView4, and the include receives the same duration.
            stringCount = _stringCount + "";
            reviewed = _reviewed + "";
            learnedCount = _learnedCount + "";
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextBindingAdapter.setText(this.titleView, learnedCount);
            TextBindingAdapter.setText(this.countView, reviewed);
            this.durationBinding.setDuration(duration);
            TextBindingAdapter.setText(this.mboundView4, stringCount);
        }

        // This runs on every pass, so the include's pending work is applied even when this card's
        // own bits were clear.
        this.durationBinding.executePendingBindings();
    }

    @Override
    public final void setStat(SubjectCardStat stat) {
        this.mStat = stat;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.P();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.durationBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. Mask 3 in executeBindings covers both bits, so the
            // next pass still refreshes every target.
            this.mDirtyFlags = 2L;
        }

        this.durationBinding.invalidateAll();
        this.requestRebind();
    }

}
