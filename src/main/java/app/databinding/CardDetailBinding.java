/*
 * Holds the views of a card detail layout: text, progress, layouts, a scroll view, a divider, an
 * action button, two ViewStubProxy holders and two nested bindings. It also keeps three nullable
 * values (card, title and detail text), which subclasses store through the abstract setters. The
 * getters return those fields, which stay null until a setter has run.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.evtano.learn.model.Card;

public abstract class CardDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final ProgressBar progressDetail;

    @NonNull
    public final LinearLayout layoutDetail;

    /**
     * A ViewStubProxy wraps a ViewStub, so the view and binding behind mHolderOne and mHolderTwo
     * exist only after the stub is inflated; check isInflated before use.
     */
    @NonNull
    public final ViewStubProxy mHolderOne;

    /**
     * The nested binding keeps its own mCard; nothing here copies this binding's card into it.
     */
    @NonNull
    public final AbstractCardBinding mCardButtons;

    @NonNull
    public final ViewStubProxy mHolderTwo;

    @NonNull
    public final TextView tvSummary;

    @NonNull
    public final Button btnAction;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final NestedScrollView scrollDetail;

    @NonNull
    public final View dividerView;

    @NonNull
    public final AudioPlayerBinding mNavBinding;

    @Nullable
    protected Card mCard;

    @Nullable
    protected String mTitle;

    @Nullable
    protected CharSequence mDetailText;

    /**
     * Several arguments are stored under other names: tvContent as tvDetail, progressBar as
     * progressDetail, layoutContent as layoutDetail, scrollView as scrollDetail and viewDivider as
     * dividerView.
     */
    public CardDetailBinding(Object bindingComponent, View root, TextView tvContent, ProgressBar progressBar, LinearLayout layoutContent, ViewStubProxy mHolderOne, AbstractCardBinding mCardButtons, ViewStubProxy mHolderTwo, TextView tvSummary, Button btnAction, TextView tvHint, NestedScrollView scrollView, View viewDivider, AudioPlayerBinding mNavBinding) {
        super(root, 2, bindingComponent);
        this.tvDetail = tvContent;
        this.progressDetail = progressBar;
        this.layoutDetail = layoutContent;
        this.mHolderOne = mHolderOne;
        this.mCardButtons = mCardButtons;
        this.mHolderTwo = mHolderTwo;
        this.tvSummary = tvSummary;
        this.btnAction = btnAction;
        this.tvHint = tvHint;
        this.scrollDetail = scrollView;
        this.dividerView = viewDivider;
        this.mNavBinding = mNavBinding;
    }

    public abstract void setCard(@Nullable Card value);

    public abstract void setTitle(@Nullable final String value);

    public abstract void setDetailText(@Nullable final CharSequence value);

    public Card getCard() {
        return mCard;
    }

    public String getTitle() {
        return mTitle;
    }

    public CharSequence getDetailText() {
        return mDetailText;
    }

    /** The card's whole view, where its custom part is looked up by id. */
    public View getCardContent() {
        return getRoot();
    }

    /** The card's whole view (its custom part's lists are looked up in it by id). */
    public View getContentMain() {
        return getRoot();
    }
}
