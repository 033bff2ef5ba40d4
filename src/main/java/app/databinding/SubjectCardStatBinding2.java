/*
 * Concrete SubjectCardStatBindingBase that wraps two included layouts, a duration layout and a
 * nested card-stat item, and feeds both from one SubjectCardStat. setStat sets bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings forwards the stat's duration to the duration
 * binding, passes the stat itself to the nested item, then calls s0 on both includes. Pending
 * checks and invalidation also cascade to the two includes.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;
import com.evtano.learn.model.SubjectCardStat;

public final class SubjectCardStatBinding2 extends SubjectCardStatBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 1 receives layout_duration and slot 2 item_subject_card_stat; slot 0 is the root
        // LinearLayout.
        sIncludes.a(
            new String[] {"layout_duration", "item_subject_card_stat"},
            new int[] {1, 2},
            new int[] {R.layout.layout_duration, R.layout.item_subject_card_stat},
            0);
    }
    public final BaseDurationBinding durationLayout;
    public final SubjectCardStatBindingBase cardStatItem;

    public SubjectCardStatBinding2(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }
    private SubjectCardStatBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, bindingComponent);
        this.durationLayout = (BaseDurationBinding) bindings[1];
        // included bindings point back to this binding as their container
        if (this.durationLayout != null) {
            this.durationLayout.r0 = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        this.cardStatItem = (SubjectCardStatBindingBase) bindings[2];
        if (this.cardStatItem != null) {
            this.cardStatItem.r0 = this;
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubjectCardStat stat = this.mStat;
        long statDuration = 0;
        boolean statBooleanTrueStatNull = false;

        // Mask 0x3 covers both bits. A null stat yields a duration of 0, a false flag, and null
        // passed to the nested item's setStat.
        if ((dirtyFlags & 0x3L) != 0) {

                // read stat != null
                statBooleanTrueStatNull = (stat) != (null);

                // read stat.duration
                statDuration = ((stat != null) ? (stat.getDuration()) : (0L));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.durationLayout.setDuration(statDuration);
            androidx.activity.k_2.I(this.cardStatItem.l0, statBooleanTrueStatNull);
            // The nested item receives the same stat object through its own setStat.
            this.cardStatItem.setStat(stat);
        }
        // Called on both includes on every pass, whether or not any bit was set.
        durationLayout.s0();
        cardStatItem.s0();
    }

    @Override
    public final void setStat(SubjectCardStat stat) {
        this.mStat = stat;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending if either include still has work, even when this binding's own flags are
        // clear.
        if (durationLayout.hasPendingBindings()) {
            return true;
        }
        if (cardStatItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Both includes are invalidated too, so a full rebind reaches their views.
        durationLayout.invalidateAll();
        cardStatItem.invalidateAll();
        requestRebind();
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
