/*
 * Click handler that toggles listening: it stops the evaluate fragment while it listens, and
 * otherwise starts listening for the current item.
 */
package app.repeat

import android.view.View
import com.evtano.learn.ui.lesson.RepeatActivity

class ToggleListeningClick(private val activity: RepeatActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        if (activity.evaluateFragment.isListening) {
            activity.evaluateFragment.stopListening()
        } else {
            activity.startListeningCurrent()
        }
    }
}
