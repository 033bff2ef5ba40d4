/*
 * Abstract base for a loading and error panel that holds a message view, a progress bar and a
 * retry button, plus a RetryAction and a LoadResult. ErrorMessageBinding implements both setters,
 * and LearnFragmentBinding feeds both values to it through its include.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.conversation.LoadResult;
import app.conversation.RetryAction;

public abstract class LoadingStateBinding extends ViewDataBinding {
    public final TextView messageView;
    public final ProgressBar progressBar;
    public final Button retryButton;
    protected RetryAction mState;
    protected LoadResult mItem;

    public LoadingStateBinding(Object _bindingComponent, View _root, TextView messageView, ProgressBar progressBar, Button retryButton) {
        super(_root, 0, _bindingComponent);
        this.messageView = messageView;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
    }

    public abstract void setLoadingState(RetryAction state);

    public abstract void setItem(LoadResult item);

    public LoadResult getItem() {
        return mItem;
    }


    /**
     * Returns the RetryAction last stored in mState.
     */
    public RetryAction getLoadingState() {
        return mState;
    }
}
