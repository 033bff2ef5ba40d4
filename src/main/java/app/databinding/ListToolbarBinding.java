/*
 * Abstract binding for a screen with a RecyclerView and a Toolbar, holding two variables: a
 * RetryAction and a LoadResult. Subclasses implement both setters. The getters return the
 * protected fields directly, and each is null until assigned.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.conversation.LoadResult;
import app.conversation.RetryAction;

public abstract class ListToolbarBinding extends ViewDataBinding {

    public static final int NONE = 0;

    protected RetryAction mLoading;
    protected LoadResult mState;

    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public ListToolbarBinding(Object bindingComponent, View root,
                       RecyclerView list, Toolbar toolbar) {
        super(root, 0, bindingComponent);

        this.recyclerView = list;
        this.toolbar = toolbar;
    }

    public abstract void setLoading(RetryAction loading);

    public abstract void setState(LoadResult state);

    public RetryAction getLoading() {
        return mLoading;
    }

    public LoadResult getState() {
        return mState;
    }
}
