/*
 * A plain holder: the constructor keeps the three views, and getRoot returns the root
 * LinearLayout. Nothing is inflated or looked up here, so every view must come from the fragment's
 * own layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding for fragment_sub_quiz: the pager of a compound question's sub-questions and their
 * tabs. The fragment looks the views up itself and hands them in.
 */
public final class QuizPagerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ViewPager2 pager;
    public final TabLayout tabLayout;

    public QuizPagerBinding(LinearLayout rootView, ViewPager2 pager, TabLayout tabLayout) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
