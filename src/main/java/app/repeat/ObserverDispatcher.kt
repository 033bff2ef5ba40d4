/*
 * Passes LiveData values to a CourseFragment, and type decides how each value is read: 0 expects a
 * LoadResult carrying a CourseWrap, and any other type expects a SingleEvent holding a
 * SimpleLevelTask. For a load result, status ordinal 5 only shows the course, while ordinal 3 also
 * shows the content and asks the chat view model for the last conversation. Other ordinals and
 * null courses are ignored.
 */
package app.repeat

import androidx.lifecycle.Observer
import com.evtano.learn.model.CourseWrap
import com.evtano.learn.model.SimpleLevelTask
import app.learn.viewmodel.SingleEvent
import app.conversation.LoadResult
import app.status.ResultStatus

class ObserverDispatcher(val fragment: CourseFragment, val type: Int) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (type) {
            0 -> {
                data as LoadResult<*>

                when (ResultStatus.ordinal(data.loadStatus)) {
                    5 -> {
                        val result = data.data as CourseWrap?
                        with(fragment) {
                            result?.let {
                                showCourse(it)
                            }
                        }
                    }
                    3 -> {
                        val result = data.data as CourseWrap?
                        with(fragment) {
                            result?.let {
                                showContent()

                                showCourse(it)

                                val vm = fragment.getChatViewModel()

                                // Inside with(fragment), courseId, lessonId and latestWeek are
                                // read from the fragment.
                                vm.loadLastConversation(courseId, lessonId, latestWeek)
                            }
                        }
                    }
                }
            }
            else -> {
                data as SingleEvent<SimpleLevelTask>

                val task = data.take()
                // When take() gives null, the event is dropped and the fragment is left unchanged.
                val task1 = task ?: return
                with(fragment) {
                    // The task is stored on the fragment before showCourseFinish runs.
                    simpleLevelTask = task1
                    showCourseFinish()
                }
            }
        }
    }
}
