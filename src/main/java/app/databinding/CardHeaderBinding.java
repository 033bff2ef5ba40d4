/*
 * Declares the binding type for a header card: the constructor stores the container, divider,
 * title and subtitle views, and subclasses supply setTitle and setSubtitle, whose values the
 * getters read back from mTitle and mSubtitle.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardHeaderBinding extends ViewDataBinding {

    public CardHeaderBinding(Object obj, View root
            , ConstraintLayout container
            , View divider
            , TextView titleText
            , TextView subtitleText
            ) {
        super(root, 0, obj);
        this.container = container;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    /**
     * Null until something assigns it, so getTitle and getTitleValue return null before a title
     * has been set.
     */
    protected String mTitle;

    protected String mSubtitle;

    public final ConstraintLayout container;

    public final View divider;

    public final TextView titleText;

    public final TextView subtitleText;

    public abstract void setTitle(String value);

    public abstract void setSubtitle(String value);

    public String getTitle() {
        return mTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    /** The option text of an option row (item_option). */
    public TextView getTvOption() {
        return subtitleText;
    }

    public String getTitleValue() {
        return mTitle;
    }

    public String getSubtitleValue() {
        return mSubtitle;
    }
}
