/*
 * Keeps the nickname screen's save button enabled only while the typed name is non-blank and new.
 */
package app.account

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.evtano.learn.ui.me.SetNicknameActivity

class NicknameTextWatcher(private val activity: SetNicknameActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        updateSaveButtonState(s)
    }

    private fun updateSaveButtonState(s: Editable?) {
        val text = s?.trim() ?: ""
        activity._binding.let {
            // Enabled only when the trimmed text is non-empty and differs from the current
            // nickname. For example, with nickname "Ann", typing " Ann " trims to "Ann" and leaves
            // the button disabled.
            it.mSaveButton.isEnabled =
                text.isNotEmpty() && !TextUtils.equals(text, activity.nickname)
        }
    }
}
