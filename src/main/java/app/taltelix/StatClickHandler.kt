/*
 * Retry on the stat page reloads the quiz numbers through the fragment.
 */
package app.taltelix

import app.conversation.RetryAction
import com.evtano.learn.ui.quiz.QuizStatFragment

/** Retry on the stat page loads its numbers again. */
class StatClickHandler(private val fragment: QuizStatFragment) : RetryAction {
    override fun retry() = fragment.loadQuiz()
}
