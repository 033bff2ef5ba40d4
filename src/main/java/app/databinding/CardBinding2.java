/*
 * Abstract base binding for a card layout with title, icon, subtitle and detail views, an action
 * button and a Card model. The constructor hands the root and 0 to ViewDataBinding and stores each
 * view. Subclasses implement setCard, and getCard returns mCard, which this class never assigns.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtano.learn.model.Card;

public abstract class CardBinding2 extends ViewDataBinding {

    public final TextView titleView;

    public final ImageView iconView;

    public final TextView subtitleView;

    public final TextView detailView;

    public final Button actionButton;

    /**
     * Protected so that a concrete setCard can store into it for getCard to read back.
     */
    protected Card mCard;

    public CardBinding2(Object bindingComponent, View root, TextView titleView, ImageView iconView, TextView subtitleView, TextView detailView, Button actionButton) {
        super(root, 0, bindingComponent);
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.actionButton = actionButton;
    }

    public abstract void setCard(Card card);

    public Card getCard() {
        return mCard;
    }
}
