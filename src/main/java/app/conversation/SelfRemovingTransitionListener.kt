/*
 * Detaches itself from a transition once that transition ends or is cancelled, so one instance
 * serves one run; start, pause and resume are ignored.
 */
package app.conversation

import android.transition.Transition

class SelfRemovingTransitionListener: Transition.TransitionListener {
    override fun onTransitionEnd(transition: Transition) {
        transition.removeListener(this)
    }

    override fun onTransitionResume(transition: Transition) { }

    override fun onTransitionPause(transition: Transition) { }

    override fun onTransitionCancel(transition: Transition) {
        transition.removeListener(this)
    }

    override fun onTransitionStart(transition: Transition) { }
}
