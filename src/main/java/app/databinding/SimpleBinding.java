/*
 * Abstract base with no views or variables; its constructor only passes root and component on to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBinding extends ViewDataBinding {

    public SimpleBinding(Object bindingComponent, View root) {
        super(root, 0, bindingComponent);
    }
}
