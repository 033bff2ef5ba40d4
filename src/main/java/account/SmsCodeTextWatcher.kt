/*
 * Checks the code field again after every edit and enables the submit button of whichever of the
 * two screen bindings it holds.
 */
package account

import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.ViewDataBinding
import app.databinding.BaseInputBinding
import app.databinding.SearchBarBinding

/**
 * The SMS code field of the verify (BaseInputBinding) and bind (SearchBarBinding) screens: its
 * submit button is enabled once a code is typed.
 */
class SmsCodeTextWatcher(private val binding: ViewDataBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Whitespace alone counts as empty: "  " or a null Editable leaves the button disabled.
        val enabled = !s.isNullOrBlank()
        // Any other binding matches neither branch and is left unchanged.
        when (binding) {
            is BaseInputBinding -> binding.confirmButton.isEnabled = enabled
            is SearchBarBinding -> binding.submitButton.isEnabled = enabled
        }
    }
}
