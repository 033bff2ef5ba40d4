/*
 * Sets the send-code button of the bound dialog after every edit of the text it watches.
 */
package account

import android.text.Editable
import android.text.TextWatcher
import app.databinding.PrivacyDialogBinding

/** The sign-in screen's mobile field: a code can be asked for once the number has its 11 digits. */
class MobileSignInTextWatcher(private val binding: PrivacyDialogBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // A null Editable is not equal to 11, so it disables the button.
        binding.sendCodeButton.isEnabled = s?.length == 11
    }
}
