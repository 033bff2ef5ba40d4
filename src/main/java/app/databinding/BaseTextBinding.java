/*
 * Base for a layout with a single TextView, which the constructor stores once in a final field. It
 * declares no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseTextBinding extends ViewDataBinding {

    public BaseTextBinding(Object _bindingComponent, View _root
        , TextView textView) {
        super(_root, 0, _bindingComponent);
        this.textView = textView;
    }

    public final TextView textView;
}
