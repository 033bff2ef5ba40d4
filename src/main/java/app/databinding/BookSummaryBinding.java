/*
 * Abstract binding for a book summary screen. It exposes a close button, a content container, a
 * scrollable tab row, an included toolbar binding, the tab layout and a title view. It stores six
 * bound values: the book, a selection flag, review and redo counts, a summary load result and a
 * retry action. Subclasses implement each setter to store its value and update the views. The
 * getters only return the stored fields, so each stays null until its setter runs.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.conversation.LoadResult;
import app.conversation.RetryAction;
import com.evtano.learn.model.Book;
import com.evtano.learn.model.RedoCount;
import com.evtano.learn.model.ReviewCount;

public abstract class BookSummaryBinding extends ViewDataBinding  {
    public static final int VARIANT;

    static  {
        VARIANT = 0;
    }

    protected Book mBook;
    protected Boolean mSelected;
    protected ReviewCount mReviewCount;
    protected RedoCount mRedoCount;
    protected LoadResult mSummary;
    protected RetryAction mProgress;
    public final ImageButton closeButton;
    public final FrameLayout container;
    public final HorizontalScrollView tabScroll;
    /**
     * Nested binding object for an included part of the layout, typed as ReviewCountBinding rather
     * than as a plain view.
     */
    public final ReviewCountBinding toolbarBinding;
    public final LinearLayout tabsLayout;
    public final TextView titleView;

    public BookSummaryBinding(Object bindingComponent, View root, ImageButton closeButton, FrameLayout container, HorizontalScrollView tabScroll, ReviewCountBinding toolbarBinding, LinearLayout tabsLayout, TextView titleView) {
        super(root, 1, bindingComponent);
        this.closeButton = closeButton;
        this.container = container;
        this.tabScroll = tabScroll;
        this.toolbarBinding = toolbarBinding;
        this.tabsLayout = tabsLayout;
        this.titleView = titleView;
    }

    public abstract void setBook(Book book);

    public abstract void setProgress(RetryAction progress);

    public abstract void setRedoCount(RedoCount redoCount);

    public abstract void setReviewCount(ReviewCount reviewCount);

    /**
     * Takes a Boolean, so null is possible besides true and false; getSelected returns whatever
     * was stored.
     */
    public abstract void setSelected(Boolean selected);

    public abstract void setSummary(LoadResult summary);

    public Book getBook() {
        return mBook;
    }

    public Boolean getSelected() {
        return mSelected;
    }

    public ReviewCount getReviewCount() {
        return mReviewCount;
    }

    public RedoCount getRedoCount() {
        return mRedoCount;
    }

    public LoadResult getSummary() {
        return mSummary;
    }

    public RetryAction getProgress() {
        return mProgress;
    }
}
