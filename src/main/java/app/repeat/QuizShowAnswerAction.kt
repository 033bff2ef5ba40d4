/*
 * Click handler that reveals the current quiz's answer, but only while the quiz is unchecked. It
 * refreshes the main pager's current page with a ShowAnswerPayload. For a multi-part quiz it also
 * fills missing sub-answers, refreshes every sub-quiz page and posts a follow-up to the main
 * thread.
 */
package app.repeat

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.m1_2
import app.payload.ShowAnswerPayload
import com.evtano.learn.ui.lesson.LessonActivity

class QuizShowAnswerAction(
    private val activity: LessonActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        val state = activity.getStateHolder()
        val quiz = state.getCurrentQuiz()
        // Missing sub-answers are filled only when the quiz has not been checked.
        if (quiz.isMulti && !quiz.hasCheck) {
            state.getPagerController().fillMissingSubAnswers()
        }
        if (!quiz.hasCheck) {
            // A checked quiz leaves both pagers untouched.
            state.getPagerAdapter().notifyItemChanged(state.getCurrentPosition(), ShowAnswerPayload())
            if (quiz.isMulti) {
                val controller = state.getPagerController()
                val payload = ShowAnswerPayload()
                val adapter = controller.adapter
                adapter.notifyItemRangeChanged(DEFAULT_VALUE, adapter.getItemCount(), payload)
                // Posted to the main looper, so it runs only after the current click has been
                // handled.
                Handler(Looper.getMainLooper()).post(m1_2(16, controller))
            }
        }
    }

    private companion object {
        private const val DEFAULT_VALUE = 0
    }
}
