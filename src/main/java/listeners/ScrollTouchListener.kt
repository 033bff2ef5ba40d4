/*
 * Stops a parent scroll view from taking over a drawing gesture: on down it forbids interception,
 * and on up or cancel it allows interception again.
 */
package listeners

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/**
 * Touch listeners built as ScrollTouchListener(kind, target); 1: while a finger writes on an ink
 * layer, the scroll view around it ([target]) doesn't take the touch for scrolling.
 */
class ScrollTouchListener(private val kind: Int, private val target: Any?) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (kind != 1) throw IllegalArgumentException("ScrollTouchListener: no listener of kind $kind")
        val scroll = target as ViewGroup
        when (event.actionMasked) {
            // The flag is set on down, so once the finger moves the scroll view can't claim the
            // gesture; it holds until up or cancel clears it.
            MotionEvent.ACTION_DOWN -> scroll.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> scroll.requestDisallowInterceptTouchEvent(false)
        }
        // Returning false leaves the event to the view's own touch handling, so the ink layer
        // still draws.
        return false
    }
}
