/*
 * Shows feedback for either knowledge or questions, chosen by the ARG_TYPE intent extra. A filter
 * adapter reports keyword changes, each of which restarts loading at page 0, and a paged adapter
 * with load-more support shows the items. Observers are registered on both view models whatever
 * the type, but only the selected one is asked to load info and pages. showResult takes a page
 * result and maps its status onto the list contents and the load-more state.
 */
package com.evtano.learn.ui.common

import android.os.Bundle
import androidx.activity.viewModels
import app.action.CallbackDispatcher as DelayLoadMoreListener
import app.action.SwitchCallback
import listener.ItemClickListener
import app.chat.adapter.FeedbackQuizAdapter
import app.conversation.BaseActivity
import app.conversation.FeedbackBrowseListener
import app.conversation.FeedbackFilterAdapter as FeedbackCountAdapter
import app.conversation.FeedbackObserver
import app.conversation.KeywordCallback
import app.conversation.LoadResult
import app.status.ResultStatus
import app.databinding.ListBinding
import app.learn.viewmodel.KnowledgeViewModel
import app.learn.viewmodel.QuizViewModel
import com.evtano.learn.R
import com.evtano.learn.api.ListResponse
import com.evtano.learn.model.Feedback

class FeedbackBrowseActivity : BaseActivity() {
    private lateinit var _binding: ListBinding
    private val questionViewModel by viewModels<QuizViewModel>()
    private val knowledgeViewModel by viewModels<KnowledgeViewModel>()
    /**
     * Current filter text, set by listAdapter's callback and passed unchanged to the active view
     * model's loadFeedback.
     */
    var keyword: String? = null
    // 1 browses knowledge feedback, any other value question feedback
    var feedbackType = 1
    /**
     * Shown in listView; each keyword change stores the keyword and reloads from page 0,
     * discarding the current paging position.
     */
    val listAdapter: FeedbackCountAdapter = FeedbackCountAdapter().apply {
        keywordCallback = object : KeywordCallback{
            override fun onKeywordChanged(keyword: String?) {
                this@FeedbackBrowseActivity.keyword = keyword
                loadFeedback(0)
            }
        }
    }
    /**
     * Shown in secondaryListView; load-more requests, clicks on the child view with id image, and
     * item clicks are each routed to handler objects that receive this activity.
     */
    private val refreshHelper: FeedbackQuizAdapter = FeedbackQuizAdapter(0).apply {
        loadMoreModule.setOnLoadMoreListener(DelayLoadMoreListener(10, this@FeedbackBrowseActivity, this))
        addChildClickViewIds(R.id.image)
        setOnItemChildClickListener(FeedbackBrowseListener(this@FeedbackBrowseActivity))
        setOnItemClickListener(SwitchCallback(7, this@FeedbackBrowseActivity, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ListBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        enableUpNavigation()
        _binding.listView.adapter = listAdapter
        _binding.secondaryListView.adapter = refreshHelper
        // Read before the loads below, so the default 1 applies when the extra is absent.
        feedbackType = intent.getIntExtra("ARG_TYPE", 1)
        questionViewModel.feedbackPage.observe(this, FeedbackObserver(this, 0))
        questionViewModel.feedbackCountList.observe(this, ItemClickListener(19, this))
        knowledgeViewModel.feedbackList.observe(this, FeedbackBrowseListener(this))
        knowledgeViewModel.feedbackCounts.observe(this, FeedbackObserver(this, 1))
        // Only the selected view model loads its info; the first feedback page is requested right
        // after.
        if (feedbackType == 1) knowledgeViewModel.loadInfo()
        else questionViewModel.loadInfo()
        loadFeedback(0)
    }

    /**
     * The view model is chosen from feedbackType at call time, so a later change to feedbackType
     * redirects every later load, including those from keyword changes.
     */
    fun loadFeedback(page: Int){
        if (feedbackType == 1) knowledgeViewModel.loadFeedback(keyword, page)
        else questionViewModel.loadFeedback(keyword, page)
    }

    /**
     * The status is reduced to an ordinal, and load more is disabled for 0 and 1 and enabled
     * otherwise; for example, status 4 reaches the else branch, where load more stays enabled and
     * only the loading view is hidden.
     */
    fun showResult(result: LoadResult<ListResponse<Feedback>>){
        _binding.viewModel = result
        val status = ResultStatus.ordinal(result.loadStatus)
        refreshHelper.loadMoreModule.isEnableLoadMore = status != 0 && status != 1
        when(status){
            2 -> {
                refreshHelper.loadMoreModule.loadMoreToLoading()
            }
            // Replaces the list contents with the returned items; null data leaves the list as it
            // was.
            3 -> {
                result.data?.let {
                    refreshHelper.data.clear()
                    refreshHelper.addData(it.data)
                }
            }
            5 -> {
                result.data?.let {
                    refreshHelper.addData(it.data)
                }
                // With isEnd true, load more is marked as ended; otherwise, including when data is
                // null, the load is marked complete so the next page can be triggered.
                if (result.data?.isEnd == true) refreshHelper.loadMoreModule.loadMoreEnd()
                else refreshHelper.loadMoreModule.loadMoreComplete()
            }
            else -> {
                // Covers 0, 1, 4, 6 and any other value: each hides loading with the result
                // message, and only 6 marks the load-more as failed.
                hideLoading(result.message)
                if (status == 6) refreshHelper.loadMoreModule.loadMoreFail()
            }
        }
    }
}
