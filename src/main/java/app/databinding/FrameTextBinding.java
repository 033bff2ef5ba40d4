/*
 * Abstract data-binding base that only keeps a layout's FrameLayout container and its TextView
 * label, and declares no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBinding extends ViewDataBinding {

    public final FrameLayout container;

    public final TextView label;

    /**
     * The view argument becomes label.
     */
    public FrameTextBinding(Object bindingComponent, View root, FrameLayout container, TextView view) {
        super(root, 0, bindingComponent);
        this.container = container;
        this.label = view;
    }
}
