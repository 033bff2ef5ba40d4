/*
 * Wraps a click action in a listener that drops repeat clicks. Every helper, whether in the object
 * or a View extension, ends in setOnClick, which installs a new GuardedClick. The timing is
 * therefore kept per listener, and setting another listener on the view starts it afresh.
 */
package ui.richtext

import android.os.SystemClock
import android.view.View

/**
 * Click helpers: the action runs on a click, and a second click on the same view within
 * [ViewClickUtils.INTERVAL_MS] of the last one that ran is dropped (a double tap opens one screen,
 * sends one answer).
 */
object ViewClickUtils {
    const val INTERVAL_MS = 500L

    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Unit) {
        view.setOnClickListener(GuardedClick(action))
    }

    @JvmStatic
    fun setClickListener(view: View, action: (View) -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun setClickCallback(view: View, action: (View) -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun bindClick(view: View, action: (View) -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun onClick(view: View, action: (View) -> Unit) = setOnClick(view, action)

    private class GuardedClick(private val action: (View) -> Unit) : View.OnClickListener {
        private var lastRun = 0L
        // Stays false until the first run, so the first click always passes whatever the clock
        // reads.
        private var ran = false

        override fun onClick(v: View) {
            val now = SystemClock.elapsedRealtime()
            // A dropped click does not move lastRun, so the window counts from the last click that
            // ran. With a run at 0 ms and clicks at 300 and 600 ms, the 300 one is dropped and the
            // 600 one runs.
            if (ran && now - lastRun < INTERVAL_MS) return
            ran = true
            lastRun = now
            action(v)
        }
    }
}

fun View.setOnClick(action: (View) -> Unit) = ViewClickUtils.setOnClick(this, action)

fun View.setClickListener(action: (View) -> Unit) = ViewClickUtils.setOnClick(this, action)

fun View.onClick(action: (View) -> Unit) = ViewClickUtils.setOnClick(this, action)

fun View.click(action: (View) -> Unit) = ViewClickUtils.setOnClick(this, action)

fun View.clickWithTrigger(action: (View) -> Unit) = ViewClickUtils.setOnClick(this, action)

fun View.setOnClickAction(action: (View) -> Unit) = ViewClickUtils.setOnClick(this, action)
