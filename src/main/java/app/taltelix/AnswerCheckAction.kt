/*
 * Marks the current quiz of a QuizPageFragment as checked on click: it records a UserAnswer marked
 * weak and not correct, with the time spent. For multi-part quizzes it fills in and reveals the
 * sub-answers. It then refreshes the page item and every sub-question item with a CheckPayload,
 * and saves the answer unless the quiz is a redo offline.
 */
package app.taltelix

import android.view.View
import com.evtano.learn.model.UserAnswer
import app.payload.CheckPayload

internal class AnswerCheckAction(
    private val fragment: QuizPageFragment
) : Function1<View, Unit> {
    override operator fun invoke(it: View) {
        with(fragment) {
            val quiz = currentItem
            // A quiz is checked at most once, so a repeated click returns before any state or view
            // changes.
            if (quiz.hasCheck) return
            quiz.hasCheck = true
            quiz.pass = true
            val ua = UserAnswer(quiz.question.id).apply {
                weak = true
                setCorrect(false)
                // Time spent is the gap between the fragment's clocks; for example, a currentTime
                // of 5000 and a startTime of 2000 record 3000.
                duration = currentTime - startTime
            }
            // Multi-part quizzes get empty sub-answers filled in, then their sub-questions show the
            // answers.
            if (quiz.isMulti()) {
                subQuizFragment.fillMissingSubAnswers()
                subQuizFragment.onAnswerRevealed()
            }
            quiz.userAnswer = ua
            adapter.notifyItemChanged(currentIndex, CheckPayload())
            subQuizFragment.adapter.notifyItemRangeChanged(
                0, subQuizFragment.adapter.itemCount, CheckPayload()
            )
            if (!quiz.redoOffline) {
                saveAnswer(ua)
            }
            refreshBindings(quiz)
            // Only multi-part quizzes get the bottom bar shown again after the check.
            if (quiz.isMulti()) {
                setBottomBarVisible(true)
            }
        }
    }
}
