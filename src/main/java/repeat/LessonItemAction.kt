/*
 * Adapts LessonActivity to RetryAction: a retry reruns the activity's lesson load.
 */
package repeat

import app.conversation.RetryAction
import com.evtano.learn.ui.lesson.LessonActivity

/** The lesson screen's retry: loads the lesson again after a failed load. */
class LessonItemAction(private val activity: LessonActivity) : RetryAction {
    override fun retry() = activity.loadLessonData()
}
