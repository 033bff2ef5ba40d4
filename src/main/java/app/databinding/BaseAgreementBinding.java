/*
 * Holds the agreement dialog's text view and its cancel and ok buttons as final fields. A subclass
 * constructor fills each one once, so a binding keeps the same three views for its lifetime. There
 * are no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseAgreementBinding extends ViewDataBinding {

    public BaseAgreementBinding(Object _bindingComponent, View _root
        , TextView agreementText, Button cancelButton, Button okButton) {
        super(_root, 0, _bindingComponent);
        this.agreementText = agreementText;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
    }

    public final TextView agreementText;

    public final Button cancelButton;

    public final Button okButton;

    public static final int DEFAULT_ID = 0;
}
