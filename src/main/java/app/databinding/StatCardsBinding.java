/*
 * Abstract data-binding base for a stat card row. It holds a container, two dividers and five text
 * views, and keeps title, subtitle and hint strings that subclass setters fill in and the getters
 * return. Nothing here writes the strings to views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class StatCardsBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final View divider1;
    public final View divider2;
    public final TextView firstView;
    public final TextView secondView;
    protected String mSubtitle;
    public final TextView subtitleView;
    protected String mTitle;
    public final TextView titleView;
    public final TextView thirdView;
    protected String mHint;

    public StatCardsBinding(Object bindingComponent, View root
        , ConstraintLayout container
        , View divider1
        , View divider2
        , TextView firstView
        , TextView secondView
        , TextView subtitleView
        , TextView titleView
        , TextView thirdView
        ) {
        // The layout id passed to the parent is fixed at 0. Every view is stored exactly as passed
        // in, with no null checks.
        super(root, 0, bindingComponent);
        this.container = container;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.firstView = firstView;
        this.secondView = secondView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.thirdView = thirdView;
    }
    /**
     * All three setters are abstract. The fields stay null until a subclass assigns them.
     */
    public abstract void setTitle(String Title);
    public abstract void setSubtitle(String Subtitle);
    public abstract void setHint(String Hint);

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getHint() {
        return mHint;
    }

    /** The line under a row (hidden on the last, rounded one). */
    public View getBottomDivider() {
        // Returns divider2 only; divider1 has no getter here.
        return divider2;
    }
}
