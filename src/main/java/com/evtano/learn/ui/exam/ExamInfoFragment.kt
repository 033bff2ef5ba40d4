/*
 * Shows one exam's information using the activity-scoped ExamViewModel. After binding, it wires
 * the close and start buttons and the status listener. It then reads the exam id from the activity
 * intent, observes examDetailState and asks the view model to load that exam. The binding is held
 * only from onViewCreated to onDestroyView.
 */
package com.evtano.learn.ui.exam

import actions.ExamInfoCloseAction
import app.exam.ui.ExamInfoNavigateAction
import actions.ExamInfoStatusListener
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.conversation.BaseFragment
import com.evtano.learn.R
import app.databinding.ExamBinding2 as ExamBinding
import listener.ItemClickListener
import app.learn.viewmodel.ExamViewModel
import ui.richtext.ViewClickUtils

class ExamInfoFragment : BaseFragment(R.layout.fragment_exam_info) {

    var binding: ExamBinding? = null

    private val viewModel: ExamViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ExamBinding.bind(view)
        binding?.let {
            ViewClickUtils.setOnClick(it.close, ExamInfoCloseAction(this))
            ViewClickUtils.setOnClick(it.start, ExamInfoNavigateAction(this))
            it.examStatus = ExamInfoStatusListener(this)
        }
        loadExamInfo()
    }

    fun loadExamInfo() {
        // Nothing is loaded when the hosting activity or its intent is missing
        val intent = activity?.intent ?: return
        // A missing ARG_ID extra yields id 0.
        val id = intent.getLongExtra("ARG_ID", DEFAULT_VALUE.toLong())
        // The observer is tied to the view lifecycle and is registered before the load is
        // requested.
        viewModel.examDetailState.observe(viewLifecycleOwner, ItemClickListener(24, this))
        viewModel.loadExamInfo(id)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
