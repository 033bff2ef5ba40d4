/*
 * Binds the rank panel: a root LinearLayout, a level-name text, a score text, a StarBar and a
 * start button found by id. setRank marks bit 0x1 and w0 marks 0x2. r0 reads the RankWrap once per
 * pass and pushes all four values when either bit is set. The root layout's flag tracks only
 * whether a rank is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;
import com.evtano.learn.model.BasicModel2;
import com.evtano.learn.model.RankWrap;
import com.evtano.learn.view.StarBar;

import adapters.TextBindingAdapter;

public final class RankBinding extends RankBinding3 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;
    public final TextView mboundView2;

    static {
        sViewsWithIds.put(R.id.start, 4);
    }

    public RankBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.y0(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RankBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (StarBar) bindings[3], (Button) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.score.setTag(null);
        this.starBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        w0();
    }

    @Override
    public final void setRank(RankWrap Value) {
        this.mRank = Value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        A0();
    }

    @Override
    public final void r0() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int scoreInteger = 0;
        final RankWrap rank = this.mRank;
        String scoreViewString = null;
        String rankLevelNameString = null;
        boolean rankLevelVisibilityInteger = false;

        // Every value keeps its default when rank is null: rating 0, both texts null, flag false.
        // The score view receives the name of rank.getRank(), not a number, and that text stays
        // null when the model is null even if the rank itself is set.
        if ((dirtyFlags & 0x3L) != 0) {
            BasicModel2 rankModel = null;
            if (rank != null) {
                rankModel = rank.getRank();
                // The level feeds the star rating directly; a level of 3 passes 3 to setRating.
                scoreInteger = rank.getLevel();
                rankLevelNameString = rank.getLevelName();
            }
            rankLevelVisibilityInteger = (rank != null);
            if (rankModel != null) {
                scoreViewString = rankModel.getName();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The flag goes with mboundView0, the root layout, to k_2.I, so that call for the
            // whole panel depends only on rank being non-null.
            androidx.activity.k_2.I(this.mboundView0, rankLevelVisibilityInteger);
            TextBindingAdapter.setText(this.mboundView2, rankLevelNameString);
            TextBindingAdapter.setText(this.score, scoreViewString);
            this.starBar.setRating(scoreInteger);
        }
    }

    @Override
    public final boolean u0() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void w0() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        A0();
    }
}
