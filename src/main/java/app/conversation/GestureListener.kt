/*
 * Feeds scroll and tap gestures into a WebFragment: each scroll adds its deltas to the fragment's
 * scrollX and scrollY, and to scrollYTotal as well, while a single tap calls its onTapped hook.
 */
package app.conversation

import android.view.GestureDetector
import android.view.MotionEvent

class GestureListener (private val fragment: WebFragment): GestureDetector.SimpleOnGestureListener(){

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        fragment.apply {
            scrollX += distanceX
            scrollY += distanceY
            scrollYTotal += distanceY
        }
        return super.onScroll(e1, e2, distanceX, distanceY)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        fragment.onTapped()
        return super.onSingleTapUp(e)
    }

}
