/*
 * Declares the binding for a list screen with a back button, a recycler view, a note text and two
 * nested bindings, plus eight bindable variables whose setters are abstract. The getters read
 * protected fields that nothing here assigns. The static inflate builds an instance from the
 * activity_repeat layout through DataBindingUtil, without a parent.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtano.learn.model.UserRepeat;

import app.conversation.LoadResult;
import app.conversation.RetryAction;

public abstract class ListPageBinding2 extends androidx.databinding.ViewDataBinding  {

    /**
     * Set once to 0 in the static block below and never read anywhere in this class.
     */
    public static final int INITIAL_VALUE;
    // views
    @NonNull
    public final android.widget.ImageButton backButton;
    @NonNull
    public final LevelTaskBinding3 footerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Holds the AudioRecordBinding argument of the constructor, and is the object that getRepeat
     * returns.
     */
    @NonNull
    public final AudioRecordBinding headerView;
    @NonNull
    public final android.widget.TextView noteText;
    // variables
    protected String mTitle;
    /**
     * These variable fields start out null and are only read in this class; each getter returns
     * the stored value unchanged.
     */
    protected LoadResult mItem;
    protected RetryAction mExtra;
    protected String mDescription;
    protected String mHint;
    protected String mLabel;
    protected String mNote;
    protected UserRepeat mUserRepeat;

    static {
        INITIAL_VALUE = 0;
    }

    public ListPageBinding2(Object _bindingComponent, View _root
        , android.widget.ImageButton backButton
        , LevelTaskBinding3 headerView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , AudioRecordBinding footerView
        , android.widget.TextView emptyText
    ) {
        super(_root, 2, _bindingComponent);
        this.backButton = backButton;
        this.footerView = headerView;
        this.recyclerView = recyclerView;
        this.headerView = footerView;
        this.noteText = emptyText;
    }
    public abstract void setTitle(@Nullable String title);
    public abstract void setItem(@Nullable LoadResult item);
    public abstract void setExtra(@Nullable RetryAction extra);
    public abstract void setDescription(@Nullable String description);
    public abstract void setHint(@Nullable String hint);
    public abstract void setLabel(@Nullable String label);
    public abstract void setNote(@Nullable String note);
    public abstract void setUserRepeat(@Nullable UserRepeat userRepeat);

    public String getTitle() {
        return mTitle;
    }

    public LoadResult getItem() {
        return mItem;
    }

    public RetryAction getExtra() {
        return mExtra;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getHint() {
        return mHint;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getNote() {
        return mNote;
    }

    public UserRepeat getUserRepeat() {
        return mUserRepeat;
    }

    /** Inflates activity_repeat. */
    public static ListPageBinding2 inflate(android.view.LayoutInflater inflater) {
        // Passing a null parent with attachToParent false returns a binding that is not attached
        // to any view tree. The cast holds only if the layout's binding class extends
        // ListPageBinding2; otherwise it throws ClassCastException.
        return (ListPageBinding2) androidx.databinding.DataBindingUtil.inflate(inflater, com.evtano.learn.R.layout.activity_repeat, null, false);
    }

    /** The record panel (layout_repeat), as the repeat screen names it. */
    public AudioRecordBinding getRepeat() { return headerView; }
}
