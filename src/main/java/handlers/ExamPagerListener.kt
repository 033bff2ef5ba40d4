/*
 * Retry hook for a failed question load in the exam. Each retry calls the fragment's full reload.
 */
package handlers

import app.conversation.RetryAction
import com.evtano.learn.ui.exam.ExamFragment

/** Loads the exam's questions again after a failed load. */
class ExamPagerListener(private val fragment: ExamFragment) : RetryAction {
    override fun retry() {
        fragment.loadQuestions()
    }
}
