/*
 * Adapts RetryAction to the binding's Listener: retry forwards straight to
 * _internalCallbackOnRetry. It holds no state besides the listener it was built with.
 */
package app.generated.callback;

import app.conversation.RetryAction;

/**
 * The retry action a binding hands to a layout it includes: it runs the binding's
 * _internalCallbackOnRetry, which runs the action the binding was given.
 */
public final class ClickListener implements RetryAction {
    public interface Listener {
        void _internalCallbackOnRetry();
    }

    private final Listener listener;

    public ClickListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void retry() {
        listener._internalCallbackOnRetry();
    }
}
