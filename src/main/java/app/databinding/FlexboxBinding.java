/*
 * Abstract binding that exposes an included record panel binding, a FlexboxLayout and a
 * LinearLayout as final fields set once by the constructor. getAsr and getFlexLayout return the
 * first two under their layout id names.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexboxBinding extends ViewDataBinding {
    public final RecordPanelBinding parentButton;
    public final FlexboxLayout flexboxLayout;
    public final LinearLayout linearLayout;

    /**
     * Arguments are stored by position, so a subclass must pass the panel, the flexbox and the
     * linear layout in that order.
     */
    public FlexboxBinding(Object _bindingComponent, View _root, RecordPanelBinding parentButton, FlexboxLayout flexboxLayout, LinearLayout linearLayout) {
        super(_root, 1, _bindingComponent);
        this.parentButton = parentButton;
        this.flexboxLayout = flexboxLayout;
        this.linearLayout = linearLayout;
    }

    /** The included layout_asr panel. */
    public RecordPanelBinding getAsr() { return parentButton; }

    /** The flexbox that holds the text and its blanks (id flexbox). */
    public FlexboxLayout getFlexLayout() { return flexboxLayout; }
}
