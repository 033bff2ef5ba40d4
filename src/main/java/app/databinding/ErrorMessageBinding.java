/*
 * Turns a LoadResult into the state of a message view, a progress bar, a retry button and their
 * LinearLayout root, and routes retry clicks to a RetryAction. setItem sets dirty bit 0b1,
 * setLoadingState sets 0b10 and invalidateAll sets 0b100, each under the object lock.
 * executeBindings later takes and clears those bits and updates only the views they cover. The
 * RetryClickHandler built in the constructor is given this binding as its listener, and onRetry
 * reads mState only at click time.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.conversation.LoadResult;
import adapters.TextBindingAdapter;
import app.conversation.RetryAction;
import app.databinding.callback.RetryClickHandler;
import com.evtano.learn.R;

public final class ErrorMessageBinding extends LoadingStateBinding implements RetryClickHandler.Listener {

    public final LinearLayout mboundView0;
    public final RetryClickHandler mHandler;

    public long mDirtyFlags = -1;

    public ErrorMessageBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills four slots: 0 is the root LinearLayout, 1 the progress bar, 2 the
        // message view and 3 the retry button.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ErrorMessageBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (ProgressBar) bindings[1], (Button) bindings[3]);
        messageView.setTag(null);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.retryButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mHandler = new RetryClickHandler(this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared under the lock, so a setter that runs during this pass
            // marks work for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean shouldShowToast = false;
        String message = null;
        int consumablenullJavaLangObjectNullJavaLangObjectNullerrorloadStatusError = 0;
        boolean javaLangObjectNullerrorloadStatusError = false;
        boolean javaLangObjectNullerrorloadStatusIdle = false;
        boolean javaLangObjectNullerrorloadStatusLoading = false;
        Object data = null;
        LoadResult item = this.mItem;
        String messageString = null;

        // This runs for a new item or a full invalidation. A null item leaves data and message
        // null and the status at 0, which gives idle true, the unknown_error string as the
        // message, and false for both status checks.
        if ((dirtyFlags & 0b101L) != 0L) {
            if (item != null) {
                data = item.getData();
                messageString = item.getMessage();
                consumablenullJavaLangObjectNullJavaLangObjectNullerrorloadStatusError = item.getLoadStatus();
            }

            javaLangObjectNullerrorloadStatusIdle = (data == null);
            shouldShowToast = (messageString == null);
            // Status 5 drives the message view and the retry button, and status 1 drives the
            // progress bar; any other value sets both to false.
            javaLangObjectNullerrorloadStatusError = (consumablenullJavaLangObjectNullJavaLangObjectNullerrorloadStatusError == 5);
            javaLangObjectNullerrorloadStatusLoading = (consumablenullJavaLangObjectNullJavaLangObjectNullerrorloadStatusError == 1);
            dirtyFlags |= shouldShowToast ? 0b10000L : 0b1000L;
        }

        if ((dirtyFlags & 0b101L) != 0L) {
            message = shouldShowToast ? messageView.getResources().getString(R.string.unknown_error) : messageString;
        }

        if ((dirtyFlags & 0b101L) != 0L) {
            TextBindingAdapter.setText(this.messageView, message);
            androidx.activity.k_2.I(messageView, javaLangObjectNullerrorloadStatusError);
            androidx.activity.k_2.I(mboundView0, javaLangObjectNullerrorloadStatusIdle);
            androidx.activity.k_2.I(progressBar, javaLangObjectNullerrorloadStatusLoading);
            androidx.activity.k_2.I(retryButton, javaLangObjectNullerrorloadStatusError);
        }

        // The handler object never changes, so the listener is attached only on full invalidation,
        // which the constructor triggers.
        if ((dirtyFlags & 0b100L) != 0) {
            retryButton.setOnClickListener(mHandler);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return (mDirtyFlags != 0L);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Since 0b100 matches both the 0b101 mask and the
                // 0b100 mask, the next pass refreshes every view and attaches the listener.
                mDirtyFlags = 0b100L;
        }

        requestRebind();
    }

    @Override
    public final void setLoadingState(RetryAction state) {
        this.mState = state;
        synchronized(this) {
                // No mask in executeBindings tests 0b10 on its own, because onRetry reads mState
                // when the click happens; this bit only marks pending work.
                mDirtyFlags |= 0b10L;
        }

        P();

        super.requestRebind();
    }

    @Override
    public final void setItem(LoadResult item) {
        this.mItem = item;
        synchronized(this) {
                mDirtyFlags |= 0b1L;
        }

        P();

        super.requestRebind();
    }

    /** The retry button was clicked: runs the retry action this layout was given, if any. */
    @Override
    public final void onRetry() {
        RetryAction state = mState;
        if (state != null) {
            state.retry();
        }
    }
}
