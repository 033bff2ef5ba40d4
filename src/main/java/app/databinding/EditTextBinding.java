/*
 * Abstract binding for a layout wrapping a single InnerEditText. getInput returns the same
 * reference as the public inputView field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evtano.innerkeyboard.InnerEditText;

public abstract class EditTextBinding extends ViewDataBinding {

    public EditTextBinding(Object b, View root,
        InnerEditText inputView) {
        super(root, 0, b);
        this.inputView = inputView;
    }

    public final InnerEditText inputView;

    public InnerEditText getInput() {
        return inputView;
    }
}
