/*
 * Abstract binding for a layout with two RecyclerViews inside a LinearLayout. It keeps the three
 * views as final fields and offers getSort and getOption as second names for the secondary and
 * primary lists.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DualListBinding extends ViewDataBinding  {
    public final LinearLayout container;
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;
    /**
     * The argument order (primary, secondary, container) differs from the order the fields are
     * declared in.
     */
    public DualListBinding(Object bindingComponent, View root, RecyclerView primaryList, RecyclerView secondaryList, LinearLayout container) {
        super(root, 0, bindingComponent);
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.container = container;
    }

    /** The answer row (id sort). */
    public RecyclerView getSort() { return secondaryList; }

    /** The options left to place (id option). */
    public RecyclerView getOption() { return primaryList; }
}
