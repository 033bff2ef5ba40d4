/*
 * Abstract binding for the fragment_course_quiz layout, holding a SplitLayout and a ViewPager2
 * with no variables. The two getters return those views. bind() casts the result of
 * ViewDataBinding.p0 for a view and that layout id.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evtano.learn.view.SplitLayout;

public abstract class SplitPagerBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final SplitLayout mSplitLayout;

    public final ViewPager2 mPager;

    static {
        // Set to 0 here and not read within this class.
        DEFAULT_VALUE = 0;
    }

    public SplitPagerBinding(Object bindingComponent, View root, SplitLayout splitLayout, ViewPager2 pager) {
        super(root, 0, bindingComponent);
        this.mSplitLayout = splitLayout;
        this.mPager = pager;
    }

    public ViewPager2 getPager() {
        return mPager;
    }

    public SplitLayout getSplitLayout() {
        return mSplitLayout;
    }

    /** Binds a view inflated from fragment_course_quiz. */
    public static SplitPagerBinding bind(View view) {
        // The cast throws ClassCastException if the result is a different binding type.
        return (SplitPagerBinding) ViewDataBinding.p0(view, com.evtano.learn.R.layout.fragment_course_quiz, null);
    }
}
