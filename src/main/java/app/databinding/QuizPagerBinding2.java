/*
 * Base binding for a quiz page with a title, a split layout, a ViewPager2 and a stub container.
 * Subclasses store the quiz through setQuiz, while the title is handled directly here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;

import com.evtano.learn.model.Quiz;
import com.evtano.learn.view.SplitLayout;

public abstract class QuizPagerBinding2 extends ViewDataBinding {

    public static final int NONE;

    @NonNull
    public final TextView tvQuizTitle;
    @NonNull
    public final SplitLayout splitLayout;
    @NonNull
    public final ViewPager2 pagerQuiz;
    /**
     * Wraps a ViewStub, so its view exists only after inflation.
     */
    @NonNull
    public final ViewStubProxy mContainer;
    @Nullable
    protected Quiz mQuiz;

    static {
        NONE = 0;
    }

    public QuizPagerBinding2(Object bindingComponent, View root, TextView tvQuizTitle, SplitLayout splitLayout, ViewPager2 pagerQuiz, ViewStubProxy container) {
        super(root, 0, bindingComponent);
        this.tvQuizTitle = tvQuizTitle;
        this.splitLayout = splitLayout;
        this.pagerQuiz = pagerQuiz;
        this.mContainer = container;
    }

    public abstract void setQuiz(@Nullable Quiz value);

    public Quiz getQuiz() {
        return mQuiz;
    }

    protected String mTitle;

    /** The page's title (the skill of a skill quiz). */
    public void setTitle(@Nullable String title) {
        // Writes the field and the TextView at once rather than through a rebind pass, so it must
        // run on the UI thread; a null title leaves the text empty.
        mTitle = title;
        tvQuizTitle.setText(title);
    }

    public String getTitle() {
        return mTitle;
    }
}
