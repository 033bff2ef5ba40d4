/*
 * Drives two animations selected by neterr: 0 fades a ClearTextEndIconDelegate end icon using the
 * animated value, and any other value fades VideoActivity's playback controls in or out. The
 * controls' visibility is flipped only at the end, so it tells the direction throughout.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package textfield

import android.animation.ValueAnimator
import android.view.View

import com.evtano.learn.ui.common.VideoActivity

import com.google.android.material.textfield.ClearTextEndIconDelegate as e

class AnimatorUpdateHandler(val neterr: Int, val adapter: Any) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    when(neterr) {
      0 -> (adapter as e).endIconView.alpha = animation.animatedValue as Float
      else -> with(adapter as VideoActivity) {
        // Visible controls fade out, hidden ones fade in; at fraction 0.25, visible controls have
        // alpha 0.75.
        _binding.controls.alpha = if (_binding.controls.visibility == View.VISIBLE) {
          1 - animation.animatedFraction
        } else {
          animation.animatedFraction
        }

        if (animation.animatedFraction == 1f) {
          _binding.controls.visibility = if (_binding.controls.visibility == View.VISIBLE) {
            View.GONE
          } else {
            View.VISIBLE
          }
          if (_binding.controls.visibility == View.VISIBLE) {
            // Newly shown controls get a 5-second timer that calls handleTap only if they are
            // still visible then.
            _binding.controls.postDelayed({ if (_binding.controls.visibility == View.VISIBLE) handleTap() }, 5000L)
          }
        }
      }
    }
  }
}
