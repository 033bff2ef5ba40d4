/*
 * Handles a click on the privacy dialog. If the agreement box is checked, it asks the sign-in
 * fragment's view model to send a code to the entered mobile number; otherwise it shakes the
 * privacy area and sends nothing.
 */
package app.account

import android.view.View
import android.view.animation.AnimationUtils
import com.evtano.learn.R
import com.evtano.learn.ui.me.MobileSignInFragment
import app.databinding.PrivacyDialogBinding

class AgreePrivacyClick(
    private val binding: PrivacyDialogBinding,
    private val fragment: MobileSignInFragment
) :
    (View) -> Unit {
    override fun invoke(view: View) {
        if (binding.agreeCheckBox.isChecked) {
            // The number is passed exactly as typed, with no trimming or format check here.
            fragment.viewModel.sendVerifyCode(
                binding.mobileEdit.text.toString()
            )
        } else {
            val container = binding.privacyLayout
            container.startAnimation(
                AnimationUtils.loadAnimation(
                    container.context,
                    R.anim.shake
                )
            )
        }
    }
}
