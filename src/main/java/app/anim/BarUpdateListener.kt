/*
 * Sets the bar's height on every animation frame from the fragment's lastState and barHeight. It
 * reassigns the layout params so the new height takes effect.
 */
package app.anim

import android.animation.ValueAnimator
import android.view.ViewGroup
import app.conversation.WebFragment

/**
 * Animates WebFragment's bottom bar: after a scroll down (lastState > 0) it folds away, after a
 * scroll up it unfolds to its full height. [kind] 1 is the only one built.
 */
class BarUpdateListener(
    private val kind: Int,
    private val fragment: WebFragment,
    private val params: ViewGroup.LayoutParams
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // For example, with lastState 1, fraction 0.25 and barHeight 200, shown is 0.75 and the
        // height is 150.
        val shown = if (fragment.lastState > 0) 1 - animation.animatedFraction else animation.animatedFraction
        params.height = (fragment.barHeight.value * shown).toInt()
        fragment._binding.bottomBar.layoutParams = params
    }
}
