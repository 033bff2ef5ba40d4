/*
 * Adapts RetryAction to one call of the fragment's loadExamInfo, which does the reload.
 */
package actions

import app.conversation.RetryAction
import com.evtano.learn.ui.exam.ExamInfoFragment

/** Loads the exam's information again after a failed load. */
class ExamInfoStatusListener(private val fragment: ExamInfoFragment) : RetryAction {
    override fun retry() {
        fragment.loadExamInfo()
    }
}
