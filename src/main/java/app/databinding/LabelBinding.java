/*
 * Abstract binding that holds a title text view and two linear-layout containers for a labelled
 * layout. setLabel is left to subclasses, and getLabel returns mLabel, which stays null until a
 * subclass stores a label.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding extends ViewDataBinding {

    protected String mLabel;
    public final TextView titleText;
    public final LinearLayout firstContainer;
    public final LinearLayout secondContainer;

    public LabelBinding(Object bindingComponent, View root, TextView titleText, LinearLayout firstContainer,
            LinearLayout secondContainer) {
        super(root, 0, bindingComponent);
        this.titleText = titleText;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
    }

    public abstract void setLabel(String label);

    public String getLabel() {
        return mLabel;
    }
}
