/*
 * Shows the outcome of a rank quiz round. Each of the layout's three buttons gets a click listener
 * built from a code and this fragment. The activity-scoped QuizViewModel's answerResult is
 * observed through a dispatcher with code 7. The round's RankAnswerResult is kept in result and
 * read and written through rankResult.
 */
package com.evtano.learn.ui.quiz

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.conversation.BaseFragment
import app.databinding.RankQuizBinding
import app.taltelix.CallbackDispatcher
import app.learn.viewmodel.QuizViewModel
import com.evtano.learn.R
import com.evtano.learn.model.RankAnswerResult
import ui.click.ActionClickListener
import ui.click.NavigationClickListener
import ui.click.RoutedClickListener

class RankQuizStatFragment : BaseFragment(R.layout.fragment_rank_quiz_stat) {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Set only while the view exists and cleared in onDestroyView.
     */
    var binding: RankQuizBinding? = null

    val viewModelLazy = activityViewModels<QuizViewModel>()
    val viewModel get() = viewModelLazy.value
    /**
     * Backing store for rankResult; null until a value is set.
     */
    var result: RankAnswerResult? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = RankQuizBinding.bind(view).apply {
            // The first and third buttons share code 16 but use different listener classes.
            firstButton.setOnClickListener(NavigationClickListener(16, this@RankQuizStatFragment))
            secondButton.setOnClickListener(ActionClickListener(11, this@RankQuizStatFragment))
            thirdButton.setOnClickListener(RoutedClickListener(16, this@RankQuizStatFragment))
        }

        viewModel.run {
            answerResult.observe(viewLifecycleOwner, CallbackDispatcher(7, this@RankQuizStatFragment))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The round's result (as set by FeedbackCountAdapter's kind 7). */
    var rankResult: RankAnswerResult?
        get() = result
        set(value) {
            result = value
        }
}
