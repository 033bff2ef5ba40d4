/*
 * Click handler that moves the repeat screen on to the next sentence.
 */
package app.repeat

import android.view.View
import com.evtano.learn.ui.lesson.RepeatActivity

class RetryClick(private val activity: RepeatActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.skipToNextSentence()
    }
}
