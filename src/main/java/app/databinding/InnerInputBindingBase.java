package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.evtano.innerkeyboard.InnerEditText;

/**
 * Only holds the two inputs; there are no variables to bind.
 */
public abstract class InnerInputBindingBase extends ViewDataBinding {
    public final InnerEditText innerInput;
    public final EditText input;

    public InnerInputBindingBase(Object _bindingComponent, View _root
            , InnerEditText innerInput
            , EditText input
    ) {
        // Zero observers, so nothing here triggers a rebind.
        super(_root, 0, _bindingComponent);
        this.innerInput = innerInput;
        this.input = input;
    }

    /** The field, by its id in item_fill_blank_input (et). */
    public InnerEditText getEt() {
        return innerInput;
    }

    /** The answer's length shown in underscores, by its id in item_fill_blank_input (placeholder). */
    public EditText getPlaceholder() {
        return input;
    }
}
