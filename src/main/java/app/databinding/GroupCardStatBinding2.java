/*
 * Shows a GroupCardStat: the learned count in the TextView at slot 1, the learned times in
 * textView at slot 2, and the total duration through the included layout_duration binding at slot
 * 3. setGroupCardStat stores the stat and sets bit 0x1, while w0 sets bit 0x2 and also resets the
 * include. r0 reads the stat once after clearing the flags, and u0 reports pending work if this
 * binding or the duration binding has any.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import com.evtano.learn.R;

public final class GroupCardStatBinding2 extends GroupCardStatBinding {

    public static final ViewDataBinding.c_2 includes = new ViewDataBinding.c_2(6);
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        // Six slots: 0 is the root LinearLayout, 1 and 2 are the bound text views, 3 is the
        // include, and 4 and 5 are the two hint views found by id.
        includes.a(new String[]{"layout_duration"}, new int[]{3}, new int[]{R.layout.layout_duration}, 0);
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.learned_count_hint,4);
        viewsWithIds.put(R.id.learned_times_hint,5);
    }
    public long dirtyFlags = 0xffffffffffffffffl;
    public final BaseDurationBinding durationBinding;
    public final android.widget.TextView mboundView1;

    public GroupCardStatBinding2(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, y0(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private GroupCardStatBinding2(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            );
        this.textView.setTag(null);
        this.durationBinding = (BaseDurationBinding) bindings[3];
        if (this.durationBinding != null) {
            this.durationBinding.r0 = this;
        }
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        w0();
    }

    @Override
    public final void r0() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked block, so a setter that runs during r0
        // leaves its bit set for the next pass instead of having it cleared unseen.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.evtano.learn.model.GroupCardStat groupCardStat = this.mGroupCardStat;

        long duration = 0;
        int learnedCount = 0;
        int learnedTimes = 0;
        java.lang.String learnedCountString = null;
        java.lang.String learnedTimesString = null;

        if ((dirtyFlags & 0x3l) != 0) {
            // A null stat leaves all three values at zero, so both texts read "0" and the duration
            // binding receives 0.
            if (groupCardStat != null) {
                learnedCount = groupCardStat.getLearnedCount();
                learnedTimes = groupCardStat.getLearnedTimes();
                duration = groupCardStat.getTotalDuration();
            }
            // Counts are shown as plain decimal numbers.
            learnedCountString = learnedCount + "";
            learnedTimesString = learnedTimes + "";
        }
        if ((dirtyFlags & 0x3l) != 0) {
            TextBindingAdapter.setText(this.textView, learnedTimesString);
            this.durationBinding.setDuration(duration);
            TextBindingAdapter.setText(this.mboundView1, learnedCountString);
        }
        // Called after setDuration has handed the include its value, and on every r0, even when
        // neither bit is set.
        durationBinding.s0();
    }
    @Override
    public final void setGroupCardStat(com.evtano.learn.model.GroupCardStat GroupCardStat) {
        this.mGroupCardStat = GroupCardStat;
        synchronized(this) {
            dirtyFlags |= 0x1l;
        }
        P();
        super.A0();
    }
    @Override
    public final boolean u0() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (durationBinding.u0()) {
            return true;
        }
        return false;
    }
    @Override
    public final void w0() {
        synchronized(this) {
            dirtyFlags = 0x2l;
        }
        durationBinding.w0();
        super.A0();
    }
}
