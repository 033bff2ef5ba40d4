/*
 * Click handler that plays the activity's current level through AnswerRepository. It does nothing
 * until a level has been set.
 */
package app.repeat

import android.view.View
import app.helper.AnswerRepository
import com.evtano.learn.ui.lesson.RepeatActivity

class PlayTaskClick(private val activity: RepeatActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        val level = activity.level
        if (level != null) {
            AnswerRepository.play(activity, level)
        }
    }
}
