/*
 * Keeps a WebFragment's fullscreen flag in step with an animation. The flag is set on start; on
 * end it is cleared, along with lastRequestCode and scrollY.
 */
package app.conversation

import android.animation.Animator

class FragmentAnimatorListener(private val owner: WebFragment) : Animator.AnimatorListener {
    
    /**
     * Left empty because a cancelled Animator still receives onAnimationEnd, which does the reset.
     */
    override fun onAnimationCancel(animation: Animator) {
    }
    
    override fun onAnimationEnd(animation: Animator) {
        owner.isFullscreen = false
        owner.lastRequestCode = 0
        owner.scrollY = 0f
    }
    
    override fun onAnimationRepeat(animation: Animator) {
    }
    
    override fun onAnimationStart(animation: Animator) {
        owner.isFullscreen = true
    }
}
