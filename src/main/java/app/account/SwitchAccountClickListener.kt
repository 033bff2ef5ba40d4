/*
 * A dialog's confirm button that asks the account screen's view model to sign in as the saved user
 * it was built with, whatever button index arrives.
 */
package app.account

import android.content.DialogInterface
import com.evtano.learn.model.User
import com.evtano.learn.ui.me.AccountManageActivity

/** The switch dialog's confirm button: signs in with the saved account [user]. */
class SwitchAccountClickListener(private val activity: AccountManageActivity, private val user: User) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.viewModel.switchSignInUser(user)
    }
}
