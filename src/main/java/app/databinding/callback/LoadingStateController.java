/*
 * Adapts a LoadingListener to RetryAction: retry, and run through RetryAction's default, both end
 * in listener.onRetry. OnRetryClickListener adds nothing, so any LoadingListener works.
 */
package app.databinding.callback;

import app.conversation.RetryAction;

/**
 * The retry action a binding hands to its included loading-state layout: the layout's retry button
 * runs it, and it runs the binding's onRetry.
 */
public final class LoadingStateController implements RetryAction {
    public interface LoadingListener {
        void onRetry();
    }

    public interface OnRetryClickListener extends LoadingListener {
    }

    private final LoadingListener listener;

    public LoadingStateController(LoadingListener listener) {
        this.listener = listener;
    }

    @Override
    public void retry() {
        listener.onRetry();
    }
}
