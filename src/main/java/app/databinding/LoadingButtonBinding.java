package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a loading, retry or empty state area over a container.
 */
public abstract class LoadingButtonBinding extends ViewDataBinding  {
    /**
     * A wrapper, so loading may be null as well as true or false.
     */
    protected Boolean mLoading;
    public final Button retryButton;
    public final View emptyView;
    public final ProgressBar progressBar;
    public final FrameLayout container;
    /** The spinner (id loading), under the name the chat rows use. */
    public final ProgressBar loading;

    public LoadingButtonBinding(Object bindingComponent, View root, ProgressBar progressBar, FrameLayout container, Button retryButton, View emptyView) {
        super(root, 0, bindingComponent);
        this.progressBar = progressBar;
        this.container = container;
        this.retryButton = retryButton;
        this.emptyView = emptyView;
        this.loading = progressBar;
    }

    public abstract void setLoading(Boolean loading);

    public Boolean getLoading() {
        return mLoading;
    }

    // As the chat rows name them (item_im_from): the message frame and the loading flag.
    public FrameLayout getMsg() { return container; }
    public Boolean isLoading() { return mLoading; }
}
