/*
 * Abstract binding for a rank view that holds a score TextView, a StarBar and an action button. It
 * keeps a RankWrap that subclasses store through setRank and that getRank returns. DEFAULT_FLAG is
 * the constant zero, assigned in a static block.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtano.learn.model.RankWrap;
import com.evtano.learn.view.StarBar;

public abstract class RankBinding3 extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public final Button action;
    public final TextView score;
    public final StarBar starBar;
    
    protected RankWrap mRank;
    
    public RankBinding3(Object bindingComponent, View root, TextView score, StarBar starBar, Button action) {
        super(root, 0, bindingComponent);
        this.score = score;
        this.starBar = starBar;
        this.action = action;
    }
    
    public abstract void setRank(RankWrap rank);

    public RankWrap getRank() {
        return mRank;
    }
}
