/*
 * Returns false, so it never consumes a touch and the popup's own handling still runs.
 */
package app.audio

import android.view.MotionEvent
import android.view.View

/** Lets the popup's touches through to its views (the popup closes itself on outside touches). */
class PopupTouchInterceptor : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = false
}
