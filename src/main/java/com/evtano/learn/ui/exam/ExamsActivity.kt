/*
 * Lists exams page by page in a RecyclerView. onCreate inflates the layout, sets a linear layout
 * manager, and attaches load-more and item-click handlers to the adapter. It then observes
 * examState on the activity lifecycle and requests the first page. The view model is scoped to
 * this activity.
 */
package com.evtano.learn.ui.exam

import ui.answersheet.ExamListAdapter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.conversation.BaseActivity
import app.action.ActionDispatcher
import app.action.SwitchCallback
import app.databinding.ActivityListBinding as ExamsLayoutBinding
import listener.ItemClickListener
import app.learn.viewmodel.ExamViewModel
import app.learn.viewmodel.loadExams

class ExamsActivity : BaseActivity() {

    lateinit var _binding: ExamsLayoutBinding

    private val viewModel: ExamViewModel by viewModels()
    private val adapter = ExamListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ExamsLayoutBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        initViews()

        adapter.loadMoreModule.setOnLoadMoreListener(ActionDispatcher(11, this, adapter))
        adapter.setOnItemClickListener(SwitchCallback(11, adapter, this))

        _binding.recyclerView.adapter = adapter

        viewModel.examState.observe(this, ItemClickListener(25, this))
        //加载第一页数据
        loadExams(FIRST_PAGE)
    }

    /** The exams one a row. */
    fun initViews() {
        _binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    fun loadExams(page: Int) {
        // Every request asks for 10 exams; pages are numbered from FIRST_PAGE, which is 0.
        viewModel.loadExams(page, 10)
    }

    companion object {
        const val FIRST_PAGE = 0
    }
}
