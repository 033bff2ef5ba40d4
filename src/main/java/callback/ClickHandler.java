/*
 * Adapts a ClickListener to RetryAction. Every retry() call runs the listener's onClick once, on
 * the thread that called retry.
 */
package callback;

import app.conversation.RetryAction;

/**
 * The action a binding hands to a layout it includes (the included layout's button runs it): it
 * runs the binding's onClick, which runs the action the binding was given.
 */
public final class ClickHandler implements RetryAction {
    public interface ClickListener {
        void onClick();
    }

    private final ClickListener listener;

    public ClickHandler(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void retry() {
        listener.onClick();
    }
}
