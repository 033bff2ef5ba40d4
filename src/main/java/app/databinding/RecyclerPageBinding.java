/*
 * Holds the single recycler view of a list page, fixed at construction, with no bindable variables
 * and no rebinding logic of its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class RecyclerPageBinding extends androidx.databinding.ViewDataBinding  {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public RecyclerPageBinding(Object bindingComponent, View root
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(root, 0, bindingComponent);
        this.recyclerView = recyclerView;
    }
}
