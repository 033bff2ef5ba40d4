/*
 * Shows the redo statistics once a redo is done. On view creation it wires the two buttons,
 * observes the counts in the activity-scoped QuizViewModel and asks it to load them, passing the
 * id of the review task from the activity intent, or null. Only when such a task is present does
 * it also observe and load the review task list. The binding exists from onViewCreated until
 * onDestroyView drops it.
 */
package com.evtano.learn.ui.quiz

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.account.CallbackDispatcher as AccountCallbackDispatcher
import app.conversation.BaseFragment
import app.databinding.TalteLixRedoStatBinding
import app.learn.viewmodel.QuizViewModel
import app.taltelix.FeedbackCountAdapter
import app.taltelix.TalteLixRedoOpener
import com.evtano.learn.R
import com.evtano.learn.model.ReviewTaskWrap
import ui.click.NavigationClickListener
import ui.richtext.ViewClickUtils

/**
 * The end of a redo (nav_error_quiz_redo): the counts the server computed from the redo answers,
 * of all error questions or of the review task passed as ARG_OBJECT; for a task, the next
 * unfinished review task can be started from here.
 */
class TalteLixRedoStatFragment : BaseFragment(R.layout.fragment_error_quiz_redo_stat) {

    var binding: TalteLixRedoStatBinding? = null
    val viewModel: QuizViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read from the activity's intent, not from the fragment's arguments; it is null when the
        // activity was started without the extra.
        val task = activity?.intent?.getSerializableExtra("ARG_OBJECT") as ReviewTaskWrap?
        binding = TalteLixRedoStatBinding.bind(view).also {
            it.stat.primaryButton.setOnClickListener(NavigationClickListener(15, this))
            ViewClickUtils.setClickListener(it.stat.secondaryButton, TalteLixRedoOpener(it, this))
        }
        viewModel.talteLixRedoStat.observe(viewLifecycleOwner, FeedbackCountAdapter(1, this))
        // Each result reaches the observers registered above, which are tied to this view's
        // lifecycle and stop when the view is destroyed.
        viewModel.loadErrorQuestionsRedoStat(null, null, task?.id)
        if (task != null) {
            viewModel.reviewTaskList.observe(viewLifecycleOwner, AccountCallbackDispatcher(8, this))
            viewModel.loadSkillReviewTasks()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
