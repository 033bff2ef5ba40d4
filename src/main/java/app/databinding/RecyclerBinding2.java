package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding whose layout holds only a RecyclerView and has no variables.
 */
public abstract class RecyclerBinding2 extends androidx.databinding.ViewDataBinding {
    public final RecyclerView recyclerView;

    public RecyclerBinding2(Object _bindingComponent, View _root, RecyclerView recyclerView) {
        super(_root, 0, _bindingComponent);
        this.recyclerView = recyclerView;
    }
}
