/*
 * Base binding for a layout with three RecyclerViews and two nullable values, a LoadResult and a
 * RetryAction. Subclasses store these through the abstract setters, and the getters return them,
 * null until set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.conversation.LoadResult;
import app.conversation.RetryAction;

public abstract class RecyclerTripleBinding extends ViewDataBinding {

    public static final int NONE;

    @NonNull
    public final RecyclerView recyclerOne;
    @NonNull
    public final RecyclerView recyclerTwo;
    @NonNull
    public final RecyclerView recyclerThree;

    static {
        NONE = 0;
    }

    /**
     * The arguments first, second and third become recyclerOne, recyclerTwo and recyclerThree.
     */
    public RecyclerTripleBinding(Object bindingComponent, View root, RecyclerView first, RecyclerView second, RecyclerView third) {
        super(root, 0, bindingComponent);
        this.recyclerOne = first;
        this.recyclerTwo = second;
        this.recyclerThree = third;
    }

    public abstract void setFirstItems(@Nullable LoadResult items);

    public abstract void setSecondItems(@Nullable RetryAction items);

    protected LoadResult mFirstItems;
    protected RetryAction mSecondItems;

    /** Binds the course tab's layout (fragment_course). */
    public static RecyclerTripleBinding bind(View view) {
        // The result is cast, so a view bound to any other binding class throws ClassCastException
        // here.
        return (RecyclerTripleBinding) ViewDataBinding.p0(view, com.evtano.learn.R.layout.fragment_course, null);
    }

    public LoadResult getFirstItems() {
        return mFirstItems;
    }

    public RetryAction getSecondItems() {
        return mSecondItems;
    }
}
