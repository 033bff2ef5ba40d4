/*
 * Nulls AuthStore.session and resets AppState; nothing in KeyValueStore, such as the token, is
 * touched.
 */
package app.common

import app.auth.AuthStore
import app.util.AppState

/** Drops what the app holds in memory for the signed-in user (the token stays with its owner). */
object SessionStore {
    @JvmStatic
    fun clear() {
        AuthStore.session = null
        AppState.reset()
    }
}
