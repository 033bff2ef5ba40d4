/*
 * Binds one rank entry from a RankWrap. r0 reads the user, rank, position, rating, piece count and
 * level name and writes them to the avatar, the text views and the StarBar. setRankWrap sets bit
 * 0x1 and w0 sets the full-pass bit 0x2. r0 tests mask 0x3, so either bit redraws every view.
 * There is no id map, so all eight slots are views it binds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import adapters.TextBindingAdapter;

import com.evtano.learn.R;
import com.evtano.learn.model.BasicModel2;
import com.evtano.learn.model.RankWrap;
import com.evtano.learn.model.User;
import com.evtano.learn.view.StarBar;

public final class RankItemBinding3 extends RankBinding2  {

    public final TextView levelNameText;
    public final TextView nameText;
    public final TextView scoreText;
    public final StarBar ratingBar;

    public long mDirtyFlags = -1L;

    public RankItemBinding3(View root, DataBindingComponent bindingComponent) {
        // Eight slots: the root LinearLayout at 0 and bound views 1 to 7.
        this(bindingComponent, root, ViewDataBinding.y0(bindingComponent, root, 8, null, null));
    }

    private RankItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes slots 2, 0, 1 and 4. Slots 3 and 5 to 7 become fields of this class.
        super(bindingComponent, root, (ImageView)bindings[2], (LinearLayout)bindings[0], (TextView)bindings[1]
            , (TextView)bindings[4]);

        this.icon.setTag(null);
        this.container.setTag(null);
        this.nameText = (TextView)bindings[3];
        this.nameText.setTag(null);
        this.levelNameText = (TextView)bindings[5];
        this.levelNameText.setTag(null);
        this.ratingBar = (StarBar)bindings[6];
        this.ratingBar.setTag(null);
        this.scoreText = (TextView)bindings[7];
        this.scoreText.setTag(null);
        this.rankText.setTag(null);
        this.levelText.setTag(null);

        root.setTag(R.id.dataBinding, this);

        w0();
    }

    @Override
    public final boolean u0() {
        synchronized(this) {
            if(mDirtyFlags != 0x0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void w0() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        A0();
    }

    @Override
    public final void r0() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        String rankWrapRankName = null;
        User rankWrapUser = null;
        String rankPosition = null;
        String totalPieceText = null;
        String usergetName = null;
        RankWrap rankWrap = mRankWrap;
        float rankWrapRating = 0;
        int rankWrapPosition = 0;
        String userAvatarGet = null;
        BasicModel2 rankWrapRank = null;
        String rankWrapLevelName = null;
        int rankWrapTotalPiece = 0;

        if((dirtyFlags & 0x3L) != 0) {
                // With a null wrap nothing is read: rankText shows "0", scoreText shows "x0", the
                // rating is 0, and the other views get null.
                if(rankWrap != null) {
                    rankWrapRank = rankWrap.getRank();
                    rankWrapUser = rankWrap.getUser();
                    rankWrapPosition = rankWrap.getPosition();
                    rankWrapRating = rankWrap.getRating();
                    rankWrapTotalPiece = rankWrap.getTotalPiece();
                    rankWrapLevelName = rankWrap.getLevelName();
                }

                // Nested reads are guarded separately, so a wrap without a rank or user still
                // fills its other views.
                if (rankWrapRank != null) {
                    // read rank.name
                    rankWrapRankName = rankWrapRank.getName();
                }
            if (rankWrapUser != null) {
                // read user.name
                usergetName = rankWrapUser.getName();
                // read user.avatar
                userAvatarGet = rankWrapUser.getAvatar();
            }
            // Example: position 7 and 12 pieces give "7" and "x12".
            rankPosition = rankWrapPosition + "";
            totalPieceText = "x" + rankWrapTotalPiece;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The avatar URL goes to the icon through k_2.E. The level name and the rank's name go
            // to two different text views, levelNameText and levelText.
            k_2.E(this.icon, userAvatarGet);
            TextBindingAdapter.setText(this.nameText, usergetName);
            TextBindingAdapter.setText(this.levelNameText, rankWrapLevelName);
            // The rating is passed as a float straight from the wrap, and is 0 when the wrap is
            // null.
            this.ratingBar.setRating(rankWrapRating);
            TextBindingAdapter.setText(this.scoreText, totalPieceText);
            TextBindingAdapter.setText(this.rankText, rankPosition);
            TextBindingAdapter.setText(this.levelText, rankWrapRankName);
        }
    }

    @Override
    public final void setRankWrap(RankWrap RankWrap) {
        this.mRankWrap = RankWrap;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        P();
        A0();
    }

}
