/*
 * Runs the error-question redo on QuizPageFragment. The task is read from the activity's intent,
 * the view model's lists and results are observed, and the load starts for that task or for all
 * questions. showQuizzes hands the questions to the page, onAnswerSaved reports each saved answer,
 * and onQuizEnd moves on to the redo statistics.
 */
package com.evtano.learn.ui.quiz

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.account.CallbackDispatcher as AccountCallbackDispatcher
import app.conversation.LoadResult
import app.learn.viewmodel.Event
import app.learn.viewmodel.QuizViewModel
import app.status.ResultStatus
import app.taltelix.FeedbackCountAdapter
import app.taltelix.QuizPageFragment
import com.evtano.learn.R
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.ReviewTaskWrap
import com.evtano.learn.model.UserAnswer

/**
 * Redo of error questions (nav_error_quiz_redo): all of them, or those of the review task passed
 * as ARG_OBJECT. Each answer is reported (reportErrorAnswer, or the task's reportTaskAnswer); after
 * the last question the redo statistics follow.
 */
class TalteLixRedoFragment : QuizPageFragment() {

    private val quizViewModel: QuizViewModel by activityViewModels()
    /**
     * Null when the intent has no ARG_OBJECT. In that case every error question is redone and the
     * answers go to submitAnswer.
     */
    private var task: ReviewTaskWrap? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        task = activity?.intent?.getSerializableExtra("ARG_OBJECT") as ReviewTaskWrap?
        quizViewModel.talteLixList.observe(viewLifecycleOwner, Observer { showQuizzes(it) })
        quizViewModel.integerPairC.observe(viewLifecycleOwner, FeedbackCountAdapter(0, this))
        quizViewModel.objectEvent.observe(viewLifecycleOwner, AccountCallbackDispatcher(7, this))
        // The observers are registered first. The task's id, or null for all questions, is the
        // only argument given.
        quizViewModel.loadErrorQuestionsRedo(null, null, task?.id)
    }

    private fun showQuizzes(result: LoadResult<List<Quiz>>) {
        // Loading shows the waiting state. Any status other than success hides it and shows the
        // result's message.
        when (ResultStatus.from(result.loadStatus)) {
            ResultStatus.LOADING -> showWaiting()
            ResultStatus.SUCCESS -> {
                hideWaiting(null)
                val quizzes = result.data.orEmpty()
                // An empty list skips the page and goes straight to the statistics.
                if (quizzes.isEmpty()) return onQuizEnd()
                adapter.setNewData(quizzes)
                showQuestion(0)
            }
            else -> hideWaiting(result.message)
        }
    }

    /** The (redone, total) count of the redo. */
    fun updateIndex(progress: Pair<Int, Int>) = updateProgress(progress)

    /** The answer report's result, as the quiz page takes it: a right answer goes on, a failure is shown. */
    fun onQuizResult(event: Event<*>) = handleEvent(event)

    override fun onAnswerSaved(answer: UserAnswer) {
        // Copied to a local so that the smart cast to non-null holds for the call.
        val task = task
        if (task != null) quizViewModel.reportTaskAnswer(task.id, answer) else quizViewModel.submitAnswer(answer)
    }

    /** The questions come in one list, so there is nothing more to load. */
    override fun onLastQuestion() {}

    override fun onQuizEnd() {
        findNavController().navigate(R.id.fragment_error_quiz_redo_stat)
    }
}
