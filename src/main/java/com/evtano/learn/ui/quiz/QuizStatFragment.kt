/*
 * Shows skill quiz statistics for the object passed in the host activity's intent. On view
 * creation it binds the stat layout and wires its buttons to listener objects that call back into
 * this fragment. It then observes four streams of the view model it shares with the activity.
 * loadQuiz copies the intent extras into argId, argObject and argExt and requests the question
 * stats. Depending on the intent's type and the fragment argument's type, it also requests the
 * skill outline or the skill task list, and onKind turns the task result into the data behind the
 * next button.
 */
package com.evtano.learn.ui.quiz

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.account.EventDispatcher
import app.conversation.BaseFragment
import app.databinding.SkillQuizBinding
import app.taltelix.BrowseClickListener
import app.taltelix.CallbackDispatcher
import app.taltelix.QuizStatObserver
import app.taltelix.ResetSkillClickListener
import app.taltelix.StartQuizFromStatListener
import app.taltelix.StatBackClickListener
import app.taltelix.StatClickHandler
import app.learn.viewmodel.QuizViewModel
import com.evtano.learn.R
import ui.richtext.ViewClickUtils

class QuizStatFragment : BaseFragment(R.layout.fragment_quiz_stat), app.taltelix.KindObserver {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Nullable because it exists only between onViewCreated and onDestroyView; every later access
     * uses ?. so callbacks that arrive after the view is gone change nothing.
     */
    var binding: SkillQuizBinding? = null

    /**
     * Scoped to the activity, so this fragment uses the same QuizViewModel instance, and the same
     * loaded data, as the activity and its other fragments.
     */
    val viewModelLazy = activityViewModels<QuizViewModel>()
    val viewModel get() = viewModelLazy.value

    var argId: Long = 0
    var argObject: Long = 0
    var argExt: Long? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SkillQuizBinding.bind(view).apply {
            ViewClickUtils.setClickListener(back, StatBackClickListener(this@QuizStatFragment))
            ViewClickUtils.setClickListener(reset, ResetSkillClickListener(this@QuizStatFragment))
            ViewClickUtils.setClickListener(history, BrowseClickListener(this@QuizStatFragment))
            ViewClickUtils.setClickListener(next, StartQuizFromStatListener(this, this@QuizStatFragment))
            clickHandler = StatClickHandler(this@QuizStatFragment)
        }
        // One observer class serves both quizState and stat, told apart by the second argument, 0
        // or 1.
        viewModel.quizState.observe(viewLifecycleOwner, QuizStatObserver(this, 0))
        viewModel.event.observe(viewLifecycleOwner, CallbackDispatcher(4, this))
        viewModel.tasks.observe(viewLifecycleOwner, EventDispatcher(12, this))
        viewModel.stat.observe(viewLifecycleOwner, QuizStatObserver(this, 1))
        // Runs after all observers are attached, so the results of the loads it starts reach them.
        loadQuiz()
    }

    fun loadQuiz() {
        binding?.status = arguments?.getString("ARG_TITLE")
        // Null when the fragment has no arguments, in which case every type == 4 check below
        // fails.
        val type = arguments?.getInt("ARG_TYPE")
        activity?.intent?.let { intent ->
            argId = intent.getLongExtra("ARG_ID", 0)
            argObject = intent.getLongExtra("ARG_OBJECT", 0)
            argExt = intent.getLongExtra("ARG_EXT", 0)

            // Stats are requested whatever the intent type is; the outline or task loads below are
            // added only when the fragment argument type is also 4.
            viewModel.loadSkillQuestionStat(argId, argObject, argExt)
            when (intent.getIntExtra("ARG_TYPE", 0)) {
                1 -> {
                    if (type == 4) {
                        binding?.skillId = argObject
                        // The ARG_EXT extra, read again with default 0, goes second and argObject
                        // goes last.
                        viewModel.loadSkillOutline(
                            argId,
                            intent.getLongExtra("ARG_EXT", 0),
                            argObject
                        )
                    }
                }
                2 -> {
                    if (type == 4) viewModel.loadSkillTasks()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Kind 12: the skill tasks; "next" starts the first one of another skill. */
    override fun onKind(kind: Int, value: Any?) {
        // The cast expects the tasks stream to emit a SingleEvent wrapping a LoadResult; any other
        // value throws ClassCastException.
        val result = (value as app.learn.viewmodel.SingleEvent<*>).getContent() as app.conversation.LoadResult<*>
        if (app.status.ResultStatus.from(result.loadStatus) == app.status.ResultStatus.SUCCESS) {
            @Suppress("UNCHECKED_CAST")
            val tasks = (result.data as List<com.evtano.learn.model.LearnTask>?).orEmpty()
            // A null data list becomes empty, so firstOrNull gives null and the next button's data
            // is cleared; for example, tasks with skillIds 7, 7, 9 and argObject 7 bind the task
            // of skill 9.
            binding?.data = tasks.firstOrNull { it.skillId != argObject }
        }
    }
}
