/*
 * Runs a rank quiz round on top of QuizPageFragment. The RankWrap from the host intent's
 * ARG_OBJECT extra picks the rank type: its questions are requested and every saved answer is sent
 * under it. Questions arrive through questionPair and answer results through answerResult, both on
 * the activity-scoped QuizViewModel. onKind stores the reported change in answerId, and
 * checkAnswer uses that value to choose between the next question and the stat page. showQuestion
 * clears answerId, so each question starts with no pending change.
 */
package com.evtano.learn.ui.quiz

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.account.EventDispatcher
import app.taltelix.CallbackDispatcher
import app.taltelix.QuizPageFragment
import app.learn.viewmodel.QuizViewModel
import com.evtano.learn.R
import com.evtano.learn.model.RankWrap
import com.evtano.learn.model.UserAnswer

class RankQuizFragment : QuizPageFragment(), app.taltelix.KindObserver {

    companion object {
        const val DEFAULT_MODE = 0
    }

    val viewModelLazy by activityViewModels<QuizViewModel>()
    /**
     * Stays null when the extra is missing or is not a RankWrap; in that case no questions are
     * requested and no answers are saved.
     */
    var rankWrap: RankWrap? = null
    var answerId: String? = null

    // The rank change of the last answer result (app.account.CallbackDispatcher 13).
    var rankChange: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.intent?.let { intent ->
            (intent.getSerializableExtra("ARG_OBJECT") as? RankWrap)?.let {
                rankWrap = it
            }
        }

        viewModelLazy.run {
            questionPair.observe(viewLifecycleOwner, CallbackDispatcher(6, this@RankQuizFragment))
            answerResult.observe(viewLifecycleOwner, EventDispatcher(13, this@RankQuizFragment))
        }
        // Called directly here to request the first questions for the rank type once the observers
        // are in place.
        onLastQuestion()
    }

    override fun showQuestion(index: Int) {
        super.showQuestion(index)
        answerId = null
    }

    override fun checkAnswer() {
        val item = currentQuestion()
        // Questions without hasCheck are left as they are here.
        if (item.hasCheck) {
            // A null or blank change keeps the round going; for example, answerId "" calls
            // nextQuestion, while any non-blank value opens the stat page.
            if (answerId.isNullOrBlank()) {
                nextQuestion()
            } else {
                val b = Bundle().apply {
                    // The current question index is passed to the stat page as ARG_EXT.
                    putInt("ARG_EXT", currentIndex)
                }
                findNavController()
                    .navigate(R.id.action_rank_quiz_to_stat, b)
            }
        }
    }

    override fun onLastQuestion() {
        rankWrap?.let {
            viewModelLazy.run {
                getRankQuestions(it.rankType.id)
            }
        }
    }

    override fun onAnswerSaved(answer: UserAnswer) {
        rankWrap?.let {
            viewModelLazy.run {
                saveQuizAnswer(it.rankType.id, answer)
            }
        }
    }

    /** Kind 13: a reported answer; a rank change ends the round at the stat page. */
    override fun onKind(kind: Int, value: Any?) {
        // A null content ends the call before any status is read.
        val result = (value as app.learn.viewmodel.SingleEvent<*>).getContentIfNotHandled() as app.conversation.LoadResult<*>? ?: return
        when (app.status.ResultStatus.from(result.loadStatus)) {
            // While loading, the page stays unchanged.
            app.status.ResultStatus.LOADING -> {}
            app.status.ResultStatus.SUCCESS -> {
                answerId = (result.data as com.evtano.learn.model.RankAnswerResult?)?.change
                checkAnswer()
            }
            else -> showMessage(result.message)
        }
    }

    /** The loading state gives way to the questions; a message is shown when there is one. */
    fun showStatusBar(message: String?) = hideLoading(message)

    fun changeQuizIndex(index: Int) = showQuestion(index)

    /** A further page came in: the next question (the first of that page) is shown. */
    fun loadSuggestQuiz() = showQuestion(getCurrentIndex() + 1)
}
