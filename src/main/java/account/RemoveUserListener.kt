/*
 * Removes one saved account from storage, then from the account list's adapter, using the user and
 * row captured when the dialog was built.
 */
package account

import android.content.DialogInterface
import app.auth.AuthStore
import com.evtano.learn.model.User
import com.evtano.learn.ui.me.AccountManageActivity

/** The remove dialog's confirm button: drops [user] from the saved accounts and from the list. */
class RemoveUserListener(
    private val activity: AccountManageActivity,
    private val user: User,
    private val position: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        AuthStore.removeSignInUser(user)
        activity._adapter.removeAt(position)
    }
}
