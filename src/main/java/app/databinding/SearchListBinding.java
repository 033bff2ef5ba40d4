/*
 * Abstract binding for a list screen with a text field, an image button, a RecyclerView inside a
 * SwipeRefreshLayout and an included RecordPanelBinding. It holds five bound values: enabled,
 * empty, has-next, loading and a query string. Subclasses implement the setters, and the getters
 * return the stored fields. The extra methods expose the same views and setters under the names
 * the chat screens use, so onResult and setButtonEnabled both end in an abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SearchListBinding extends ViewDataBinding  {
    public static final int VARIANT;

    static  {
        VARIANT = 0;
    }

    protected Boolean mEnabled;
    protected Boolean mEmpty;
    protected Boolean mHasNext;
    protected Boolean mLoading;
    protected String mQuery;
    public final ImageButton backButton;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final EditText searchInput;
    public final RecordPanelBinding toolbarBinding;
    public SearchListBinding(Object bindingComponent, View root, RecordPanelBinding toolbarBinding, EditText searchInput, RecyclerView recyclerView, ImageButton backButton, SwipeRefreshLayout refreshLayout) {
        super(root, 1, bindingComponent);
        this.toolbarBinding = toolbarBinding;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
        this.backButton = backButton;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setEnabled(Boolean enabled);

    public abstract void setEmpty(Boolean empty);

    public abstract void setHasNext(Boolean hasNext);

    public abstract void setLoading(Boolean loading);

    public abstract void setQuery(String query);

    public Boolean getEnabled() {
        return mEnabled;
    }

    public Boolean getEmpty() {
        return mEmpty;
    }

    public Boolean getHasNext() {
        return mHasNext;
    }

    public Boolean getLoading() {
        return mLoading;
    }

    public String getQuery() {
        return mQuery;
    }

    /** The binding of a fragment_conversation view. */
    public static SearchListBinding bind(View view) {
        // DataBindingUtil.bind returns the binding attached to the view, creating one if needed.
        // The cast throws ClassCastException when that binding belongs to another generated class.
        return (SearchListBinding) androidx.databinding.DataBindingUtil.bind(view);
    }

    // The views as the chat screens name them: the text field, its send button, the speech panel.
    public EditText getEt() { return searchInput; }
    /**
     * This is the same button as backButton, reached under a second name.
     */
    public ImageButton getSend() { return backButton; }
    public RecordPanelBinding getAsr() { return toolbarBinding; }

    /** Shows a status or error message above the list (null or empty hides it). */
    public void onResult(String message) { setQuery(message); }

    /** Whether the send button can be used. */
    public void setButtonEnabled(boolean enabled) {
        // The primitive is boxed to a Boolean, so this path never passes null to setEnabled.
        setEnabled(enabled);
    }
}
