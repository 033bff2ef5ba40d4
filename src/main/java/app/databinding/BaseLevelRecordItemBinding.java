/*
 * Abstract binding for one level-record row. The constructor stores five views: two images, a
 * container, a title text and an action button. The bound LevelRecordItem lives in mItem, which
 * subclasses set through setItem and which getItem returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.LevelRecordItem;

public abstract class BaseLevelRecordItemBinding extends ViewDataBinding {
    protected LevelRecordItem mItem;
    public final ImageView icon;
    public final LinearLayout container;
    public final ImageView statusIcon;
    public final TextView titleText;
    public final ImageButton actionButton;

    /**
     * Arguments are stored in exactly the order received, so a subclass must pass icon, container,
     * statusIcon, titleText and actionButton in this sequence.
     */
    public BaseLevelRecordItemBinding(Object bindingComponent, View view, ImageView icon, LinearLayout container,
            ImageView statusIcon, TextView titleText, ImageButton actionButton) {
        super(view, 0, bindingComponent);
        this.icon = icon;
        this.container = container;
        this.statusIcon = statusIcon;
        this.titleText = titleText;
        this.actionButton = actionButton;
    }

    public abstract void setItem(LevelRecordItem item);

    public LevelRecordItem getItem() {
        return mItem;
    }
}
