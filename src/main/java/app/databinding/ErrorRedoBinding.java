/*
 * Abstract binding for a layout with a primary and a secondary Button that holds four nullable
 * variables: a ReviewTaskWrap, a TalteLixRedoStat, a LoadResult status handler and a RetryAction
 * action handler. Subclasses implement the four setters, and the getters here return the protected
 * fields, which stay null until something assigns them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.conversation.LoadResult;
import app.conversation.RetryAction;
import com.evtano.learn.model.TalteLixRedoStat;
import com.evtano.learn.model.ReviewTaskWrap;

public abstract class ErrorRedoBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    protected ReviewTaskWrap mReviewTask;
    protected TalteLixRedoStat mRedoStat;
    protected LoadResult mStatusHandler;
    protected RetryAction mActionHandler;

    static {
        DEFAULT_VALUE = 0;
    }

    public ErrorRedoBinding(Object _bindingComponent, View _root
        , Button primaryButton
        , Button secondaryButton
    ) {
        // The trailing 0 is the local field count given to ViewDataBinding, so this class
        // registers no observable fields of its own.
        super(_bindingComponent, _root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
    public abstract void setReviewTask(@Nullable ReviewTaskWrap ReviewTask);

    public abstract void setRedoStat(@Nullable TalteLixRedoStat RedoStat);

    public abstract void setStatusHandler(@Nullable LoadResult StatusHandler);

    public abstract void setActionHandler(@Nullable RetryAction ActionHandler);

    public ReviewTaskWrap getReviewTask() {
        return mReviewTask;
    }

    public TalteLixRedoStat getRedoStat() {
        return mRedoStat;
    }

    public LoadResult getStatusHandler() {
        return mStatusHandler;
    }

    public RetryAction getActionHandler() {
        return mActionHandler;
    }
}
