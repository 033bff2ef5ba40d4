/*
 * Click handler that closes the lesson activity.
 */
package app.repeat

import android.view.View
import com.evtano.learn.ui.lesson.LessonActivity

class FinishLessonAction(
    private val activity: LessonActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.finish()
    }
}
