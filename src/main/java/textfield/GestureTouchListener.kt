/*
 * Handles touches for three owners chosen by neterr. With 0 it toggles a
 * DropdownMenuEndIconDelegate dropdown on each release and never consumes the event. With 1 it
 * shows or hides WebFragment's bottom bar on vertical drags and otherwise passes events to its
 * gesture detector. Any other value forwards the event straight to the adapter as a
 * GestureDetector.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package textfield

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import kotlin.math.abs

import app.conversation.WebFragment
import com.google.android.material.textfield.DropdownMenuEndIconDelegate

class GestureTouchListener(val neterr: Int, val adapter: Any) : View.OnTouchListener {

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouch(v: View, event: MotionEvent): Boolean {
    when(neterr) {
      0 -> {
        with(adapter as DropdownMenuEndIconDelegate) {
          when (event.action) {
            MotionEvent.ACTION_UP -> {
              // A release within 300 ms of the previous one leaves the dirty flag unchanged. A slower release,
              // or a negative gap, clears it before the dropdown is shown or hidden.
              if (System.currentTimeMillis() - dropdownPopupActivatedAt in 0L..300L) {
              } else {
                dropdownPopupDirty = false
              }
              showHideDropdown()
              // Marks the popup dirty and stamps the time that the next release is measured
              // against.
              dropdownPopupDirty = true
              dropdownPopupActivatedAt = System.currentTimeMillis()
            }
          }
          // Returning false lets the view handle the touch as well.
          return false
        }
      }
      1 -> {
        with(adapter as WebFragment) {
          if (event.action == MotionEvent.ACTION_UP) {
            // Drag offsets start from zero for the next gesture.
            scrollX = 0f
            scrollY = 0f
          } else if (event.action == MotionEvent.ACTION_MOVE) {
            // Only mainly vertical drags count; scrollX and scrollY are read before
            // gestureDetector sees this event.
            if (abs(scrollY) > abs(scrollX)) {
              if (_binding.bottomBar.visibility == View.VISIBLE) {
                // Drag distance accumulates until it passes 30 in either direction; for example,
                // 20 then 15 gives 35 and acts.
                lastRequestCode += scrollY.toInt()
                if (abs(lastRequestCode) > 30) {
                  val top = _binding.bottomBar.layoutParams.height == barHeight.value && lastRequestCode < 0
                  // The bar is already fully shown or hidden for this scroll direction
                  if ((_binding.bottomBar.layoutParams.height == 0 && lastRequestCode > 0) || top) {
                    // Resetting drops a drag that pushes the bar further in the direction it
                    // already reached.
                    lastRequestCode = 0
                  } else if (!isFullscreen) {
                    // Unless fullscreen, lastState keeps the total that triggered the animation
                    // and true consumes this move; in fullscreen the total is kept and no
                    // animation starts.
                    lastState = lastRequestCode
                    barAnimator.value.start()
                    return true
                  }
                }
              }
            }
          }
          // Events not consumed above reach the gesture detector, whose result is returned.
          return gestureDetector.value.onTouchEvent(event)
        }
      }
      else -> {
        with(adapter as GestureDetector) {
          return onTouchEvent(event)
        }
      }
    }
  }

}
