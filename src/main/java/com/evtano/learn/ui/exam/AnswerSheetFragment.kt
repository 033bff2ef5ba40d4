/*
 * Shows the exam's answer sheet as a list of answer cards, using the ExamViewModel shared with the
 * hosting activity. When the view is created, the fragment binds the layout, wires the back and
 * submit buttons, and sets a card click handler. That handler updates the view model and then
 * navigates to examFragment at the clicked position. Observers push exam details into the binding
 * and card data into the adapter, and the cards are loaded only after those observers exist.
 */
package com.evtano.learn.ui.exam

import android.os.Bundle
import android.view.View
import androidx.activity.ViewBindingAdapters
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import ui.answersheet.AnswerSheetAdapter as AnswerCardAdapter
import app.conversation.BaseFragment
import app.databinding.BaseExamWrapBinding
import app.exam.ui.AnswerSheetNavigateAction
import app.exam.ui.AnswerSheetSubmitAction
import ui.richtext.ViewClickUtils
import app.learn.viewmodel.ExamViewModel
import com.evtano.learn.R

class AnswerSheetFragment : BaseFragment(R.layout.fragment_answer_sheet) {

    /**
     * Scoped to the activity, so the selection and index set here are the same state the exam
     * screens read.
     */
    val viewModel by activityViewModels<ExamViewModel>()

    var binding: BaseExamWrapBinding? = null

    val answerAdapter = AnswerCardAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)
        binding?.run {
            ViewClickUtils.setOnClick(backButton, AnswerSheetNavigateAction(this@AnswerSheetFragment))
            ViewClickUtils.setOnClick(submitButton, AnswerSheetSubmitAction(this@AnswerSheetFragment))
        }
        // Clears ARG_INDEX from the hosting activity's intent, so later reads of that intent find
        // no index.
        activity?.intent?.removeExtra("ARG_INDEX")
        binding?.run {
            answerAdapter.setOnItemClickListener { _, _, position ->
                viewModel.setSelected(position)
                viewModel.updateIndex(position)
                ViewBindingAdapters.navigateWithIndex(this@AnswerSheetFragment, R.id.examFragment, position)
            }
            recyclerView.adapter = answerAdapter
        }
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, and the
        // null-safe binding call skips them after onDestroyView.
        viewModel.examDetailState.observe(viewLifecycleOwner, Observer {
            binding?.setWrap(it.data)
        })
        viewModel.answerCardState.observe(viewLifecycleOwner, Observer {
            answerAdapter.resetData(it)
        })
        // Called after both observers are registered, so the card result reaches the adapter.
        viewModel.loadAnswerCards(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive until the fragment itself
        // goes.
        binding = null
    }
}
