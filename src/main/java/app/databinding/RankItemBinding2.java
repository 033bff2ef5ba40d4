/*
 * Binds one ranking row from a RankWrap: avatar image, user name, level name, a star rating, a
 * piece count, the position and the rank name. setRankWrap stores the wrap and sets bit 1 under
 * the instance lock, and w0 sets the full-rebind bit 2 from the constructor. r0 takes and clears
 * both bits at once. If either bit was set, it derives every value from the wrap and rewrites all
 * seven views together.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import com.evtano.learn.model.BasicModel2;
import com.evtano.learn.model.RankWrap;
import com.evtano.learn.model.User;
import com.evtano.learn.view.StarBar;

public final class RankItemBinding2 extends RankBinding2 {

    // Dirty bits: 1 rankWrap, 2 full rebind.
    public long mDirtyFlags = -1L;
    public final TextView mboundView3;
    public final TextView mboundView5;
    public final StarBar mboundView6;
    public final TextView pieceCount;

    public RankItemBinding2(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // No id table is passed: the constructor reads all eight views, slots 0 to 7, by position.
        this(root, bindingComponent, ViewDataBinding.y0(bindingComponent, root, 8, null, null));
    }

    private RankItemBinding2(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                );
        this.icon.setTag(null);
        this.container.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (StarBar) bindings[6];
        this.mboundView6.setTag(null);
        this.pieceCount = (TextView) bindings[7];
        this.pieceCount.setTag(null);
        this.rankText.setTag(null);
        this.levelText.setTag(null);
        root.setTag(com.evtano.learn.R.id.dataBinding, this);
        w0();
    }

    @Override
    public final boolean u0() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void w0() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        A0();
    }

    @Override
    public final void setRankWrap(RankWrap RankWrap) {
        this.mRankWrap = RankWrap;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        super.A0();
    }

    @Override
    public final void r0() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RankWrap rankWrap = this.mRankWrap;
        String userAvatar = null;
        float rankWrapRating = 0.0F;
        // 0x3 covers both bits, so any change reruns the whole row.
        long flag0IsNotNull = dirtyFlags & 0x3L;
        String rankWrapLevelName;
        String rankName;
        String userName;
        String positionText;
        String pieceCountText;
        if (flag0IsNotNull != 0L) {
            BasicModel2 rank;
            User user;
            int rankWrapPosition;
            int rankWrapTotalPiece;
            // A null wrap gives position 0 and piece count 0, so the row shows "0" and "x0", a
            // rating of 0, and null for every string. A null rank or user only nulls its own
            // fields.
            if (rankWrap != null) {
                rank = rankWrap.getRank();
                user = rankWrap.getUser();
                rankWrapPosition = rankWrap.getPosition();
                rankWrapRating = rankWrap.getRating();
                rankWrapTotalPiece = rankWrap.getTotalPiece();
                rankWrapLevelName = rankWrap.getLevelName();
            } else {
                rankWrapPosition = 0;
                rankWrapTotalPiece = 0;
                rank = null;
                user = null;
                rankWrapLevelName = null;
            }
            rankName = rank != null ? rank.getName() : null;
            // Without a user, userAvatar keeps its initial null, and that null is what E receives
            // for the icon.
            if (user != null) {
                userName = user.getName();
                userAvatar = user.getAvatar();
            } else {
                userName = null;
            }
            // Example: position 3 and totalPiece 12 become "3" and "x12".
            positionText = rankWrapPosition + "";
            pieceCountText = "x" + rankWrapTotalPiece;
        } else {
            // These assignments exist only to satisfy Java's definite-assignment rule. The values
            // are never shown, since the view updates below test the same flag.
            rankName = null;
            userName = null;
            positionText = null;
            pieceCountText = null;
            rankWrapLevelName = null;
        }
        if (flag0IsNotNull != 0L) {
            androidx.activity.k_2.E(this.icon, userAvatar);
            TextBindingAdapter.setText(this.mboundView3, userName);
            TextBindingAdapter.setText(this.mboundView5, rankWrapLevelName);
            this.mboundView6.setRating(rankWrapRating);
            TextBindingAdapter.setText(this.pieceCount, pieceCountText);
            TextBindingAdapter.setText(this.rankText, positionText);
            TextBindingAdapter.setText(this.levelText, rankName);
        }
    }
}
