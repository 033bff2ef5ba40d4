/*
 * Abstract binding with no bound variables that keeps the views of a form: cancel and confirm
 * buttons, a Material toggle group, a constraint layout, a text input and a label. All of them are
 * final fields set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;

public abstract class ToggleEditBinding extends ViewDataBinding  {
    public final Button cancelButton;
    public final Button confirmButton;
    public final MaterialButtonToggleGroup toggleGroup;
    public final ConstraintLayout layout;
    public final EditText input;
    public final TextView label;
    public ToggleEditBinding(Object bindingComponent, View root, Button cancelButton, Button confirmButton, MaterialButtonToggleGroup toggleGroup, ConstraintLayout layout, EditText input, TextView label) {
        super(root, 0, bindingComponent);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.toggleGroup = toggleGroup;
        this.layout = layout;
        this.input = input;
        this.label = label;
    }

    /** The reason field of a judgement quiz. */
    public EditText getReason() {
        // Returns the input field under a second name; the field itself is also public.
        return input;
    }
}
