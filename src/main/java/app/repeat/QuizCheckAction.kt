/*
 * Click handler that marks the current quiz as checked and passed and records a weak, incorrect
 * answer with its elapsed time. It then refreshes both pagers with a CheckPayload and submits the
 * answer.
 */
package app.repeat

import android.view.View
import app.payload.CheckPayload
import com.evtano.learn.model.UserAnswer
import com.evtano.learn.ui.lesson.LessonActivity

class QuizCheckAction(private val activity: LessonActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        val state = activity.getStateHolder()
        val quiz = state.getCurrentQuiz()
        quiz.hasCheck = true
        quiz.pass = true

        val answer = UserAnswer(quiz.question.id)
        answer.weak = true
        answer.setCorrect(false)
        // The state holder's endTime minus startTime; for example, 9000 and 4000 give 5000.
        answer.duration = state.endTime - state.startTime

        if (quiz.isMulti) {
            state.getPagerController().fillMissingSubAnswers()
        }

        quiz.userAnswer = answer

        val controller = state.getPagerController()
        val payload = CheckPayload()
        val adapter = controller.adapter
        // Every sub-quiz page gets the payload, from position 0 through the adapter's item count.
        adapter.notifyItemRangeChanged(DEFAULT_VALUE, adapter.getItemCount(), payload)

        state.getPagerAdapter().notifyItemChanged(state.getCurrentPosition(), CheckPayload())
        // Submitted last, after the answer is set on the quiz and the pages are refreshed.
        state.submitUserAnswer(answer)
    }

    private companion object {
        private const val DEFAULT_VALUE = 0
    }
}
