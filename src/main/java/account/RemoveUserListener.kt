package account

import android.content.DialogInterface
import app.util.KeyValueStore
import com.evtano.learn.model.User
import com.evtano.learn.ui.me.AccountManageActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The remove dialog's confirm button: drops [user] from the saved accounts and from the list. */
class RemoveUserListener(
    private val activity: AccountManageActivity,
    private val user: User,
    private val position: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val store = KeyValueStore.getInstance()
        val users: List<User> = Gson().fromJson<List<User>>(
            store.getString("SIGN_IN_USERS"), object : TypeToken<List<User>>() {}.type
        ) ?: emptyList()
        store.put("SIGN_IN_USERS", Gson().toJson(users.filter { it.id != user.id }))
        activity._adapter.removeAt(position)
    }
}
