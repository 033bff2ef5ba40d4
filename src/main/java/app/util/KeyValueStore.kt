/*
 * Wraps the private SharedPreferences file named "learn" with string reads, writes and removals.
 * getInstance builds a store over that file from the App's application context.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import com.evtano.learn.App

/**
 * The app's key-value settings (sign-in users, token, layout fractions, update check time) in one
 * private SharedPreferences file.
 */
class KeyValueStore private constructor(context: Context) {

    val preferences: SharedPreferences = context.getSharedPreferences("learn", Context.MODE_PRIVATE)

    /**
     * Another name for preferences, giving the same object.
     */
    val prefs: SharedPreferences
        get() = preferences

    /** The stored string, or "" when there is none. */
    fun getString(key: String): String = preferences.getString(key, "") ?: ""

    /**
     * apply() writes in the background, and a null value removes the key, as
     * SharedPreferences.Editor.putString does.
     */
    fun put(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    /**
     * Each get or getInstance call builds a new KeyValueStore, but Android returns the same
     * SharedPreferences object for the same file name.
     */
    companion object {
        /** The store of the running app; the context keeps the opened preferences file. */
        @JvmStatic
        fun getInstance(): KeyValueStore = KeyValueStore(App.getInstance().applicationContext)

        @JvmStatic
        fun get(): KeyValueStore = getInstance()
    }
}
