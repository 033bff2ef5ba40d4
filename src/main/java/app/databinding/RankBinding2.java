/*
 * Abstract binding for a rank row with an icon, a LinearLayout container and rank and level
 * TextViews, holding one nullable RankWrap. Subclasses implement setRankWrap, and getRankWrap
 * returns the stored field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.RankWrap;

public abstract class RankBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView rankText;
    @NonNull
    public final TextView levelText;
    protected RankWrap mRankWrap;

    public RankBinding2(Object _bindingComponent, View _root
        , ImageView icon
        , LinearLayout container
        , TextView rankText
        , TextView levelText
    ) {
        // Zero local fields means no observable fields are registered here.
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.container = container;
        this.rankText = rankText;
        this.levelText = levelText;
    }
    public abstract void setRankWrap(@Nullable RankWrap RankWrap);

    public RankWrap getRankWrap() {
        return mRankWrap;
    }
}
