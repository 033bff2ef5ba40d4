/*
 * Abstract binding whose layout exposes a single RecyclerView. It has no bound variables, so
 * subclasses only supply the view through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerBinding extends ViewDataBinding {
    public static final int ZERO;
    public final RecyclerView recyclerView;

    static {
        ZERO = 0;
    }

    public BaseRecyclerBinding(Object bindingComponent, View view, RecyclerView recyclerView) {
        super(view, 0, bindingComponent);
        this.recyclerView = recyclerView;
    }
}
