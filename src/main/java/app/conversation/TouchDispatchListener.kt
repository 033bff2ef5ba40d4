/*
 * One listener class serves two roles chosen by kind, and the constructor's data must match that
 * kind: a GestureDetector for kind 0, a NestedScrollView for any other kind.
 */
package app.conversation

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * Kind 0 forwards touches to a gesture detector; otherwise a stylus stops the
 * NestedScrollView from intercepting the touch, while a finger lets it intercept again.
 */
internal class TouchDispatchListener(private val kind: Int, private val data: Any?) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (kind) {
            // The result is whatever the detector returns, so whether the touch is consumed
            // depends on the gestures it recognises.
            0 -> (data as GestureDetector).onTouchEvent(event)
            else -> {
                val webView = data as NestedScrollView?
                var breakLoop = false
                // Pointers are scanned in index order: each stylus pointer sets disallow, and the
                // first finger clears it and ends the scan, so [stylus, finger] leaves
                // interception allowed and returns true.
                for (i in 0 until event.pointerCount) {
                    when (event.getToolType(i)) {
                        MotionEvent.TOOL_TYPE_FINGER -> {
                            webView?.requestDisallowInterceptTouchEvent(
                                false
                            )
                            breakLoop = true
                            break
                        }
                        MotionEvent.TOOL_TYPE_STYLUS -> {
                            webView?.requestDisallowInterceptTouchEvent(
                                true
                            )
                        }
                    }
                }
                // With no finger pointer this is false, so the touch is not consumed here and the
                // view handles it as usual.
                breakLoop
            }
        }
    }
}
