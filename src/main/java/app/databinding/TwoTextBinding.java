/*
 * Declares a binding type that only holds a title TextView and a subtitle TextView for subclasses
 * to bind; it defines no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {

    public TwoTextBinding(Object obj, View root
            , TextView titleText
            , TextView subtitleText
            ) {
        super(root, 0, obj);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    public final TextView titleText;

    public final TextView subtitleText;

}
