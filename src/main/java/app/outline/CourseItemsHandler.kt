/*
 * retry only calls the fragment's loadData and holds no state of its own.
 */
package app.outline

import app.conversation.RetryAction

/** The retry of the Course tab's list states: loads subjects, books and rankings again. */
class CourseItemsHandler(private val fragment: CourseFragment) : RetryAction {
    override fun retry() {
        fragment.loadData()
    }
}
