/*
 * Abstract binding for a layout with two RecyclerViews and one LoadResult variable. The subclass
 * implements setViewModel, and getViewModel returns the stored field. inflate builds the binding
 * from a LayoutInflater.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.conversation.LoadResult;

public abstract class ListBinding extends ViewDataBinding {

    public static final int layoutId = 0;

    // variables
    protected LoadResult mViewModel;

    public ListBinding(Object b, View root,
        RecyclerView listView, RecyclerView secondaryListView) {
        super(root, 0, b);
        this.listView = listView;
        this.secondaryListView = secondaryListView;
    }

    public final RecyclerView listView;
    public final RecyclerView secondaryListView;

    // variable setters

    public abstract void setViewModel(LoadResult viewModel);

    public LoadResult getViewModel() {
        return mViewModel;
    }

    /** Inflates activity_feedback_browse (the filter list over the feedback list). */
    public static ListBinding inflate(android.view.LayoutInflater inflater) {
        // The result is cast to ListBinding, so the inflated layout must produce a binding of this
        // type or the cast throws.
        return (ListBinding) ViewDataBinding.v0(inflater, com.evtano.learn.R.layout.activity_feedback_browse, null, null);
    }
}
