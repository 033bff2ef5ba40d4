/*
 * Abstract binding for one TextView with two String variables, mFirstText and mSecondText. Both
 * setters are left to subclasses, and each getter returns its own last stored value.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
    public final TextView textView;
    protected String mFirstText;
    protected String mSecondText;

    public TextPairBinding(Object _bindingComponent, View _root, TextView textView) {
        super(_root, 0, _bindingComponent);
        this.textView = textView;
    }

    public abstract void setFirstText(String firstText);

    public abstract void setSecondText(String secondText);

    public String getFirstText() {
        return mFirstText;
    }

    public String getSecondText() {
        return mSecondText;
    }
}
