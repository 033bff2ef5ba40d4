/*
 * Keeps the user answer in memory only, and the token and saved accounts in KeyValueStore. The
 * saved accounts are a Gson JSON array that saveSignInUser and removeSignInUser each read, change
 * and write back whole, through signInUsers.
 */
package app.auth

import app.util.KeyValueStore
import com.evtano.learn.api.Response
import com.evtano.learn.model.User
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The signed-in session: the token the API calls carry (kept in the app's KeyValueStore under
 * "token", so it outlives the process), the signed-in user as users/me answered it, and the saved
 * accounts (under "SIGN_IN_USERS", each user with its token).
 */
object AuthStore {
    const val KEY_TOKEN = "token"
    const val KEY_SIGN_IN_USERS = "SIGN_IN_USERS"

    /** The signed-in user's users/me answer; null when signed out or not loaded yet. */
    @JvmStatic
    var session: Response<User>? = null

    /** The access token of the signed-in user, or null. */
    @JvmStatic
    var token: String?
        get() = KeyValueStore.getInstance().getString(KEY_TOKEN).ifEmpty { null }
        set(value) {
            // Setting null deletes the key instead of storing an empty value.
            if (value == null) KeyValueStore.getInstance().remove(KEY_TOKEN)
            else KeyValueStore.getInstance().put(KEY_TOKEN, value)
        }

    /** Keeps the user among the saved accounts, first, with the current token unless it has one. */
    @JvmStatic
    fun saveSignInUser(user: User) {
        // This changes the given user object itself, so the caller sees the token it was given.
        if (user.token == null) user.token = token
        val saved = signInUsers()
        // Removing any entry with the same id first keeps one entry per account: saving B into [A,
        // B] gives [B, A].
        saved.removeAll { it.id == user.id }
        saved.add(0, user)
        KeyValueStore.getInstance().put(KEY_SIGN_IN_USERS, Gson().toJson(saved))
    }

    /** Drops the user from the saved accounts. */
    @JvmStatic
    fun removeSignInUser(user: User) {
        val saved = signInUsers()
        saved.removeAll { it.id == user.id }
        KeyValueStore.getInstance().put(KEY_SIGN_IN_USERS, Gson().toJson(saved))
    }

    /**
     * An absent or unparsable list, or any error while parsing, reads as an empty list, so the
     * next save starts the list over.
     */
    private fun signInUsers(): ArrayList<User> = try {
        Gson().fromJson(KeyValueStore.getInstance().getString(KEY_SIGN_IN_USERS), object : TypeToken<ArrayList<User>>() {}.type)
    } catch (e: Exception) {
        null
    } ?: ArrayList()
}
