/*
 * Declares a binding type that only holds two views, an indicator view and the TextView for its
 * value, for subclasses to bind; it defines no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IndicatorValueBinding extends ViewDataBinding {

    public IndicatorValueBinding(Object obj, View root
            , View indicator
            , TextView valueText
            ) {
        super(root, 0, obj);
        this.indicator = indicator;
        this.valueText = valueText;
    }
    public final View indicator;

    public final TextView valueText;

}
