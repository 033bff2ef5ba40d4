/*
 * Abstract binding with no variables that exposes the dialog's views: an agree checkbox, an
 * agreement text, a mobile field, a close button, a privacy layout and a send-code button. The
 * constructor takes them as checkbox, text, close, send-code, layout, mobile. This differs from
 * the field declaration order, so callers must follow the parameter list.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class PrivacyDialogBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final CheckBox agreeCheckBox;

    public final TextView agreementText;

    public final TextInputEditText mobileEdit;

    public final ImageButton closeButton;

    public final LinearLayout privacyLayout;

    public final Button sendCodeButton;

    public PrivacyDialogBinding(Object bindingComponent, View root, CheckBox mAgree, TextView mAgreement,
                                   ImageButton close, Button getSmsCode, LinearLayout layoutPrivacy,
                                   TextInputEditText mobile) {
        super(root, 0, bindingComponent);

        this.agreeCheckBox = mAgree;
        this.agreementText = mAgreement;
        this.closeButton = close;
        this.sendCodeButton = getSmsCode;
        this.privacyLayout = layoutPrivacy;
        this.mobileEdit = mobile;
    }
}
