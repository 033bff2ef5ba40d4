/*
 * Declares the views of an input dialog as final fields that a subclass constructor sets once. It
 * also holds a String variable that subclasses store through setText and that getText reads back.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseInputBinding extends ViewDataBinding {

    /**
     * Parameters run close, title, confirm, input, which is not the field order, so a subclass
     * must pass the confirm button before the edit text.
     */
    public BaseInputBinding(Object _bindingComponent, View _root
        , ImageButton closeButton, TextView titleText, Button confirmButton,
         EditText inputText) {
        super(_root, 0, _bindingComponent);
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.confirmButton = confirmButton;
        this.inputText = inputText;
    }

    public final ImageButton closeButton;

    public final TextView titleText;

    public final EditText inputText;

    public final Button confirmButton;

    protected String mText;

    public abstract void setText(String Text);

    public static final int DEFAULT_ID = 0;

    public String getText() {
        return mText;
    }
}
