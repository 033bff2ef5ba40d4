/*
 * Click handler that asks the verification fragment's view model to send a code to the mobile
 * number fixed at construction, once for every click.
 */
package app.account

import android.view.View
import com.evtano.learn.ui.me.VerifyMobileFragment

class SendCodeClick(private val fragment: VerifyMobileFragment, private val mobile: String) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.viewModel.sendVerifyCode(mobile)
    }
}
