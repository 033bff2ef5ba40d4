/*
 * Abstract binding for a paged screen with a ViewPager2 and next and previous image buttons. The
 * static bind helper attaches a binding to an already-inflated view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class BaseViewPagerBinding extends ViewDataBinding {
    public static final int ZERO;
    public final ImageButton nextButton;
    public final ImageButton prevButton;
    public final ViewPager2 viewPager;

    static {
        ZERO = 0;
    }

    public BaseViewPagerBinding(Object bindingComponent, View view, ImageButton nextButton, ImageButton prevButton,
            ViewPager2 viewPager) {
        super(view, 0, bindingComponent);
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.viewPager = viewPager;
    }

    /** Binds a view inflated from fragment_error_quiz_detail. */
    public static BaseViewPagerBinding bind(View view) {
        // The returned object is cast to this abstract type, so a view whose binding is of another
        // class fails here with ClassCastException. The null argument means no
        // DataBindingComponent is supplied.
        return (BaseViewPagerBinding) ViewDataBinding.p0(view, com.evtano.learn.R.layout.fragment_error_quiz_detail, null);
    }
}
