/*
 * Concrete SkillBinding that shows a Skill's tip and its errorContinuous count. setSkill stores
 * the skill under bit 0x1 and invalidateAll uses bit 0x2. executeBindings reruns whenever either
 * bit is set: it formats the count with a string resource and passes the tip, and whether the tip
 * is non-empty, to k_2 helpers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.evtano.learn.R;
import com.evtano.learn.model.Skill;

public final class SkillBinding2 extends SkillBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the back button in slot 4 is found by id; slots 0 to 3 are the views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.back, 4);
    }
    /**
     * Slot 1, the ScrollView that receives the non-empty-tip flag.
     */
    public final android.widget.ScrollView mboundView1;
    public final android.widget.TextView mboundView2;
    public final android.widget.TextView mboundView3;

    public SkillBinding2(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private SkillBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.Button) bindings[4]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setSkill(Skill Skill) {
        this.mSkill = Skill;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        super.requestRebind();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String skillTip = null;
        java.lang.String androidResStringErrorContinuousDescFormatSkillErrorCount = null;
        boolean skillTipLengthGt0 = false;
        int skillTipLength = 0;
        int skillErrorContinuous = 0;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Skill skill = this.mSkill;

        // Mask 0x3 covers both bits, so any pending change recomputes everything. A null skill
        // gives 0 and a null tip. A null or empty tip gives length 0 and a false flag, while "abc"
        // gives 3 and true.
        if ((dirtyFlags & 0x3L) != 0) {

                // read skill.errorContinuous
                skillErrorContinuous = ((skill != null) ? (skill.getErrorContinuous()) : (0));
                // read skill.tip
                skillTip = ((skill != null) ? (skill.getTip()) : (null));

                // The count is inserted into R.string.error_continuous_desc_format, read through
                // mboundView3's resources, so 0 is formatted when no skill is set.
                androidResStringErrorContinuousDescFormatSkillErrorCount = String.format(
                        mboundView3.getResources().getString(R.string.error_continuous_desc_format),
                        skillErrorContinuous);

                // read skill.tip.length()
                skillTipLength = ((skillTip) != null) ? (skillTip.length()) : (0);

                // read skill.tip.length() > 0
                skillTipLengthGt0 = (skillTipLength) > (0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The ScrollView gets the non-empty flag, and mboundView2 gets the raw tip even when
            // it is null.
            androidx.activity.k_2.I(this.mboundView1, skillTipLengthGt0);
            androidx.activity.k_2.C(this.mboundView2, skillTip);
            adapters.TextBindingAdapter.setText(this.mboundView3, androidResStringErrorContinuousDescFormatSkillErrorCount);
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
            // Overwrites pending bits with 0x2, which the 0x3 mask still accepts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
