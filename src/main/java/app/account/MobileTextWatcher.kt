package app.account

import android.text.Editable
import android.text.TextWatcher
import app.databinding.UserInfoBinding2

class MobileTextWatcher(val host: UserInfoBinding2) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Only an 11-digit number that differs from the current one can be submitted
        host.submitButton.isEnabled =
            if (s == null || s.length != 11 || s.toString() == host.user?.mobile) {
                false
            } else {
                true
            }
    }

}
