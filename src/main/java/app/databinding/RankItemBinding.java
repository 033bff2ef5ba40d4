/*
 * Binds a RankWrap and a title string into a ConstraintLayout rank row whose base class owns
 * mRank, mRankTitle and the view fields. From the wrap, the level name goes to rankText, the rank
 * type's name to countText and the rating to starBar, while the title string goes to scoreText.
 * setRank marks 0x1, setRankTitle marks 0x2 and invalidateAll sets 0x4. executeBindings updates
 * each group only when its bit or the full-rebind bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import adapters.TextBindingAdapter;
import com.evtano.learn.R;
import com.evtano.learn.model.BasicModel2;
import com.evtano.learn.model.RankWrap;
import com.evtano.learn.view.StarBar;

public final class RankItemBinding extends BaseRankBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The line and rank views are found by id into slots 5 and 6; slots 0 to 4 are the root
        // and the four bound views.
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.rank, 6);
    }

    public RankItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, one for each index from 0 to 6 that the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private RankItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[3], (View) bindings[5], (TextView) bindings[1],
                (StarBar) bindings[4], (TextView) bindings[2]);
        // the rank view has no field but is still type-checked
        TextView rankView = (TextView) bindings[6];
        this.rankText.setTag(null);
        this.countText.setTag(null);
        this.starBar.setTag(null);
        this.scoreText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public final void setRank(@Nullable com.evtano.learn.model.RankWrap RankWrap) {
        this.mRank = RankWrap;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        super.requestRebind();
    }
    @Override
    public final void setRankTitle(@Nullable java.lang.String RankTitle) {
        this.mRankTitle = RankTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        com.evtano.learn.model.RankWrap rankWrap = mRank;
        java.lang.String itemName = null;
        java.lang.String rankTitle = mRankTitle;
        float itemRating = 0f;
        java.lang.String itemLevelName = null;
        BasicModel2 rankType = null;

        if ((dirtyFlags & 0x5L) != 0) {
                // A null wrap leaves the level name and rank type null and the rating at 0f; a
                // null rank type with a non-null wrap only leaves countText null.
                if (rankWrap != null) {
                    // read rankWrap.rankType
                    rankType = rankWrap.getRankType();
                    // read rankWrap.rating
                    itemRating = rankWrap.getRating();
                    // read rankWrap.levelName
                    itemLevelName = rankWrap.getLevelName();
                }
                if (rankType != null) {
                    // read rankWrap.rankType.name
                    itemName = rankType.getName();
                }
        }
        // Mask 0x5 covers the wrap bit and full rebind: setRankTitle alone gives flags 0x2, which
        // fails 0x5 and passes 0x6, so only scoreText is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapter.setText(this.rankText, itemLevelName);
            TextBindingAdapter.setText(this.countText, itemName);
            // With no wrap set, the rating passed is 0f rather than the star bar's previous value.
            this.starBar.setRating(itemRating);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.scoreText, rankTitle);
        }
    }

    // dirty flag: 0x1 rankWrap, 0x2 rankTitle, 0x4 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
