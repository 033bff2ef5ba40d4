package app.taltelix

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.m1_2
import app.payload.ShowAnswerPayload as RevealPayload

internal class HintAction(
    private val fragment: QuizPageFragment
) : Function1<View, Unit> {
    /**
     * Reveals the answer without checking it; for multi quizzes missing sub-answers are filled in
     * and the sub-questions show their answers even when the quiz is already checked.
     */
    override operator fun invoke(it: View) {
        with(fragment) {
            val quiz = currentItem
            if (quiz.isMulti()) {
                subQuizFragment.fillMissingSubAnswers()
                subQuizFragment.onAnswerRevealed()
            }
            // Checked quizzes already show their answer, so no reveal payload is sent.
            if (!quiz.hasCheck) {
                adapter.notifyItemChanged(
                    currentIndex, RevealPayload()
                )
                if (quiz.isMulti()) {
                    val subQuiz = subQuizFragment
                    subQuiz.adapter.notifyItemRangeChanged(
                        0, subQuiz.adapter.itemCount, RevealPayload()
                    )
                    // Posted to the main looper so it runs after the range change has been queued.
                    Handler(Looper.getMainLooper()).post(m1_2(16, subQuiz))
                }
            }
        }
    }
}
