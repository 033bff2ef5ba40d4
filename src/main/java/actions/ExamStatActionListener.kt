/*
 * Adapts RetryAction to one call of the fragment's refresh, which does the reload.
 */
package actions

import app.conversation.RetryAction
import com.evtano.learn.ui.exam.ExamStatFragment

/** Loads the exam's statistics again after a failed load. */
class ExamStatActionListener(private val fragment: ExamStatFragment) : RetryAction {
    override fun retry() {
        fragment.refresh()
    }
}
