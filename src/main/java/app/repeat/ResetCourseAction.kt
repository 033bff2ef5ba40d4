/*
 * Click handler that opens the reset-course confirmation dialog; the chat fragment must be a
 * CourseFragment or the cast throws.
 */
package app.repeat

import android.view.View
import com.evtano.learn.ui.lesson.LessonActivity

class ResetCourseAction(
    private val activity: LessonActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        (activity.chatFragment.value as CourseFragment).showResetDialog()
    }
}
