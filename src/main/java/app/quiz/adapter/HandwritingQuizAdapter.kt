/*
 * Shows no answer views of its own. Binding only sets scrolling, which stays enabled until the
 * quiz is checked, and updateQuiz just runs that bind again, passing the root as the content.
 */
package app.quiz.adapter

import android.view.View
import app.databinding.QuizBinding6 as QuizBinding
import com.evtano.learn.R
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.UserAnswer

/**
 * Handwritten answers (view type 35): the work is written on the page's draft pad; the check
 * shows the answer, and the user then marks the work right or wrong (QuizPageFragment
 * markHandwritingResult), which is when it is saved.
 */
class HandwritingQuizAdapter : QuizItemProvider(35, R.layout.layout_handwriting_content, R.id.handwriting_root) {

    override fun bindQuizView(binding: QuizBinding, content: View, quiz: Quiz) {
        setScrollEnabled(!quiz.hasCheck)
    }

    override fun onBindExtra(binding: QuizBinding, quiz: Quiz) {
        // An unanswered quiz gets a UserAnswer built from the question id alone, so later steps
        // find an answer that is not null.
        if (quiz.userAnswer == null) quiz.userAnswer = UserAnswer(quiz.question.id)
    }

    companion object {
        /** Binds the quiz's page again (its scrolling follows whether the quiz is checked). */
        @JvmStatic
        fun updateQuiz(adapter: HandwritingQuizAdapter, binding: QuizBinding, quiz: Quiz) =
            adapter.bindQuizView(binding, binding.root, quiz)
    }
}
