/*
 * Forwards every click to the listener's onRetry, whichever view was clicked; the listener is
 * fixed when the handler is built.
 */
package app.databinding.callback;

import android.view.View;

/** The click listener of a retry button: a click runs the binding's onRetry. */
public final class RetryClickHandler implements View.OnClickListener {
    public interface Listener {
        void onRetry();
    }

    private final Listener listener;

    public RetryClickHandler(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onRetry();
    }
}
