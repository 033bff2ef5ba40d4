/*
 * Runs a skill quiz page on the activity-scoped QuizViewModel. On view creation it reads the ids
 * from the activity intent, then registers observers on totalLive, startQuiz, skillPair, quiz and
 * mQuiz before asking for the skill's questions. Each saved answer is sent back with the same ids
 * so the skill point can be reported. skillPair has two observers: the first sets the page title,
 * and the second passes the pair to AccountCallbackDispatcher with this fragment.
 */
package com.evtano.learn.ui.quiz

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.account.CallbackDispatcher as AccountCallbackDispatcher
import app.taltelix.QuizFragmentObserver
import app.taltelix.QuizPageFragment
import app.taltelix.QuizStateObserver
import app.learn.viewmodel.QuizViewModel
import com.evtano.learn.R
import com.evtano.learn.model.UserAnswer
import com.evtano.learn.model.UserSkill

class QuizFragment: QuizPageFragment() {
    private var argId: Long = 0
    private var objectId: Long = 0
    private var extId: Long? = null
    private var skill: UserSkill? = null
    private val viewModel3 by activityViewModels<QuizViewModel>()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Every view-model call in this class goes through this accessor.
     */
    private fun getViewModel2(): QuizViewModel {
        return viewModel3
    }

    @SuppressLint("CheckResult")
    override fun onLastQuestion() {
        getViewModel2().loadSkillQuestion(argId, objectId, extId)
    }

    @SuppressLint("CheckResult")
    override fun onAnswerSaved(userAnswer: UserAnswer) {
        // Called for each saved answer; it uses the ids read in onViewCreated, so it depends on
        // onViewCreated having run first.
        getViewModel2().saveAnswerAndReportSkillPoint(argId, objectId, userAnswer, extId)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.intent?.let {
            argId = it.getLongExtra("ARG_ID", 0L)
            objectId = it.getLongExtra("ARG_OBJECT", 0L)
            extId = it.getLongExtra("ARG_EXT", 0L)
        }

        // The same observer classes are registered on different LiveData with different integer
        // arguments.
        getViewModel2().totalLive.observe(viewLifecycleOwner, QuizFragmentObserver(this, 0))
        getViewModel2().startQuiz.observe(viewLifecycleOwner, QuizStateObserver(this, 0))

        // The pair's second value is stored in UKEY and the name is formatted into the title. When
        // the skill is null, every ?. step is skipped and the toolbar title becomes null.
        getViewModel2().skillPair.observe(viewLifecycleOwner, AccountCallbackDispatcher(true) {
            val skill = it.first
            val position = it.second
            skill?.UKEY = position
            skill?.skillName = getString(R.string.quiz_title_format, skill?.name)
            binding?.title = skill?.skillName
            skill?.title = skill?.name

        })
        // A second observer on the same LiveData, registered after the one that sets the title.
        getViewModel2().skillPair.observe(viewLifecycleOwner, AccountCallbackDispatcher(11, this))
        getViewModel2().quiz.observe(viewLifecycleOwner, QuizFragmentObserver(this, 1))
        getViewModel2().mQuiz.observe(viewLifecycleOwner, QuizStateObserver(this, 1))

        // Called last so the observers above are already in place when results arrive.
        onLastQuestion()

    }

    // The skill progress last shown: the next one opens the tip screen when its error count first
    // rises above zero (app.account.CallbackDispatcher 11).
    var userSkill: UserSkill? = null
}
