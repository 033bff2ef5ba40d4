/*
 * Adds to the LinearLayout a fade-in animator, a fade-out runnable and a helper that posts delayed
 * actions. The animator's listener copies each animated value into the view's alpha.
 */
package com.evtatec.iink.uireferenceimplementation

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The strip above a text editor that shows the recognised words (smart_guide_layout's root). */
class SmartGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /** Fades the strip in; androidx.activity.b_2 (kind 7) starts it and fades it out 2 s later. */
    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener { alpha = it.animatedValue as Float }
    }

    /**
     * Animates alpha to 0 with the view's property animator.
     */
    val delayedRunnable = Runnable { animate().alpha(0f) }

    fun runDelayed(action: Runnable, delayMillis: Long) {
        postDelayed(action, delayMillis)
    }
}
