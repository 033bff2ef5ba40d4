package app.auth

import com.blankj.utilcode.util.SPUtils
import com.evtano.learn.api.Response
import com.evtano.learn.model.User

/**
 * The signed-in session: the token the API calls carry (kept in the app's preferences under
 * "token", so it outlives the process) and the signed-in user as users/me answered it.
 */
object AuthStore {
    const val KEY_TOKEN = "token"

    /** The signed-in user's users/me answer; null when signed out or not loaded yet. */
    @JvmStatic
    var session: Response<User>? = null

    /** The access token of the signed-in user, or null. */
    @JvmStatic
    var token: String?
        get() = SPUtils.getInstance().getString(KEY_TOKEN, null)
        set(value) {
            if (value == null) SPUtils.getInstance().remove(KEY_TOKEN)
            else SPUtils.getInstance().put(KEY_TOKEN, value)
        }
}
