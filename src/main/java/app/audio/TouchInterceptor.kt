/*
 * Returning false leaves each touch unconsumed, so the view's own handling and the popup still get
 * it.
 */
package app.audio

import android.view.MotionEvent
import android.view.View

/** The word popup's touch interceptor: hands every touch on to the popup, which closes on a touch outside. */
class TouchInterceptor : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = false
}
