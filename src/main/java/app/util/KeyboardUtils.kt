/*
 * Hides the soft keyboard for an activity, with an extension form for Kotlin callers.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard of an activity's focused view (or its window). */
object KeyboardUtils {
    @JvmStatic
    fun hideSoftInput(activity: Activity) {
        // With no focused view, the decor view's window token is used, so the window's keyboard is
        // still hidden.
        val view = activity.currentFocus ?: activity.window.decorView
        // When the service is null, the hide call is skipped.
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hide(activity: Activity) = hideSoftInput(activity)
}

fun Activity.hideSoftInputFromWindow() = KeyboardUtils.hideSoftInput(this)

