/*
 * Abstract binding for a progress panel: a ConstraintLayout, an ImageButton, a ProgressBar and the
 * percentView TextView, plus count, total and label variables. The setters are left to subclasses,
 * and the getters return the protected fields. getPlay returns the same ImageButton held in
 * closeButton.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class ProgressInfoBinding extends androidx.databinding.ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    public final ImageButton closeButton;
    public final ProgressBar progressBar;
    public final TextView percentView;

    /**
     * These are boxed Integers, so a count or total can be null as well as zero.
     */
    protected Integer mCount;
    protected String mLabel;
    protected Integer mTotal;

    public ProgressInfoBinding(Object _bindingComponent, View _root, androidx.constraintlayout.widget.ConstraintLayout layout, ImageButton closeButton, ProgressBar progressBar, TextView percentView) {
        super(_root, 0, _bindingComponent);
        this.layout = layout;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.percentView = percentView;
    }
    public abstract void setCount(Integer Count);

    public abstract void setTotal(Integer Total);

    public abstract void setLabel(String Label);

    public Integer getCount() {
        return mCount;
    }

    public String getLabel() {
        return mLabel;
    }

    public Integer getTotal() {
        return mTotal;
    }

    /** The play button (id play). */
    public ImageButton getPlay() { return closeButton; }
}
