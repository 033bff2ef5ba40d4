/*
 * Abstract binding for the fragment_exam layout. It holds a ViewStubProxy for the toolbar, a
 * ViewPager2 and a SplitLayout, plus a RetryAction listener and a LoadResult view model. Both
 * setters are left to subclasses, and the getters return protected fields that nothing here
 * assigns. bind casts whatever p0 returns to PagerBinding, and setState forwards to setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.conversation.LoadResult;
import app.conversation.RetryAction;
import com.evtano.learn.view.SplitLayout;

public abstract class PagerBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;
    protected RetryAction mListener;
    public final androidx.databinding.ViewStubProxy toolbarStub;
    public final ViewPager2 viewPager;
    public final SplitLayout splitLayout;
    protected LoadResult mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameters named container and pager are stored as toolbarStub and viewPager.
     */
    public PagerBinding(Object _bindingComponent, View _root, androidx.databinding.ViewStubProxy container, ViewPager2 pager, SplitLayout splitLayout) {
        super(_root, 0, _bindingComponent);
        this.toolbarStub = container;
        this.viewPager = pager;
        this.splitLayout = splitLayout;
    }
    public abstract void setListener(RetryAction Listener);

    public abstract void setViewModel(LoadResult ViewModel);

    public RetryAction getListener() {
        return mListener;
    }

    public LoadResult getViewModel() {
        return mViewModel;
    }

    /** Binds a view inflated from fragment_exam. */
    public static PagerBinding bind(android.view.View view) {
        return (PagerBinding) androidx.databinding.ViewDataBinding.p0(view, com.evtano.learn.R.layout.fragment_exam, null);
    }

    /** The load state of the questions (the view model variable of the layout). */
    public void setState(LoadResult state) {
        setViewModel(state);
    }
}
