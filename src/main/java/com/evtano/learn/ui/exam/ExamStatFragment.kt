package com.evtano.learn.ui.exam

import actions.ExamStatActionListener
import app.exam.ui.ExamStatClickAction
import app.exam.ui.ExamStatRefreshAction
import ui.answersheet.AnswerSheetAdapter as ExamStatAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.conversation.BaseFragment
import com.evtano.learn.R
import app.databinding.ExamDialogBindingBase as ExamDialogBinding
import androidx.databinding.DataBindingUtil
import app.dispatch.CallbackDispatcher
import app.callbacks.TaggedDispatcher as StatObserver
import app.learn.viewmodel.ExamViewModel
import ui.richtext.ViewClickUtils

class ExamStatFragment : BaseFragment(R.layout.fragment_exam_stat) {

    var binding: ExamDialogBinding? = null

    private val viewModel: ExamViewModel by activityViewModels()
    val adapter = ExamStatAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding survives view recreation, so listeners are set and stats loaded only on the
        // first bind.
        if (binding == null) {
            binding = DataBindingUtil.bind(view)
            binding?.let {
                ViewClickUtils.setOnClick(it.closeButton, ExamStatClickAction(this))
                ViewClickUtils.setOnClick(it.examWaitLayout.getButton, ExamStatRefreshAction(this))
                it.actionListener = ExamStatActionListener(this)
            }
            loadExamStat()
        } else {
            viewModel.examDetailState.observe(viewLifecycleOwner, StatObserver(19, this))
            viewModel.answerCardState.observe(viewLifecycleOwner, CallbackDispatcher(21, this))
        }
        // ARG_INDEX is removed on every view creation, so it is consumed once and not reapplied
        // later.
        activity?.intent?.removeExtra("ARG_INDEX")
    }

    fun loadExamStat() {
        // Nothing is loaded when the hosting activity or its intent is missing
        val intent = activity?.intent ?: return
        val id = intent.getLongExtra("ARG_ID", DEFAULT_VALUE.toLong())
        // Both observers use viewLifecycleOwner; they are registered here on the first bind and
        // again in onViewCreated for each later view.
        viewModel.examDetailState.observe(viewLifecycleOwner, StatObserver(19, this))
        viewModel.answerCardState.observe(viewLifecycleOwner, CallbackDispatcher(21, this))
        viewModel.loadExamStat(id)
    }

    /** Loads the statistics again, e.g. once a marked exam's score is out. */
    fun refresh() {
        val intent = activity?.intent ?: return
        viewModel.loadExamStat(intent.getLongExtra("ARG_ID", DEFAULT_VALUE.toLong()))
    }

    // The view is kept between view recreations and reused once bound
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returning the kept root reuses the first inflated view instead of inflating a new one.
        return binding?.root ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Cleared in onDestroy, not onDestroyView, because the view is meant to outlive view
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
