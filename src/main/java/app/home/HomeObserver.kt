/*
 * Applies LoadResult updates to either the exam section or the task history list. For the exam
 * section, only SUCCESS results change anything. For the task list, the result is first bound to
 * the layout for every status, and only SUCCESS updates the adapter. A populated task list is
 * updated in one of two ways: it is replaced in full when load-more is enabled, and otherwise it
 * goes through the adapter's differ.
 */
package app.home

import android.view.View
import androidx.lifecycle.Observer
import diff.DiffRunnable
import app.conversation.LoadResult
import app.databinding.DashboardBinding
import app.status.ResultStatus
import com.evtano.learn.model.Task

/**
 * Observes list states of the home screen: type 0 updates the exam list,
 * any other type updates the task list.
 */
class HomeObserver(private val binding: DashboardBinding,
                   private val fragment: HomeFragment,
                   private val type: Int) : Observer<LoadResult<*>> {
    override fun onChanged(o: LoadResult<*>) {
        when(type){
            0 -> {
                val statsLayout = binding.layoutExam
                val examAdapter = fragment.examAdapter
                // Statuses other than SUCCESS leave the exam section as it is.
                when (ResultStatus.from(o.loadStatus)) {
                    ResultStatus.SUCCESS -> {
                        val data: Collection<Task>? = o.data as Collection<Task>?
                        if (data == null || data.isEmpty()) {
                            statsLayout.setVisibility(View.GONE)
                            examAdapter.data.clear()
                            examAdapter.refreshItems()
                            return
                        } else {
                            examAdapter.setNewData(data)
                            statsLayout.setVisibility(View.VISIBLE)
                        }
                    }
                    else -> {}
                }
            }
            else ->{
                // Bound before the status check so the layout can show loading and error states
                // too.
                binding.setViewModel(o)
                val listAdapter = fragment.listAdapter
                when (ResultStatus.from(o.loadStatus)) {
                    ResultStatus.SUCCESS -> {
                        // An empty adapter just takes the new data; diffing is only done when
                        // items already exist.
                        if (listAdapter.itemCount > 0) {
                            val list = o.data as List<Task>?
                            if (list != null){
                                // A copy, so later changes to the result's list cannot reach the
                                // adapter.
                                val newDataList = ArrayList<Task>(list)
                                // With load-more on, the list is swapped wholesale, load-more is
                                // re-enabled with status 1 and the whole list is redrawn.
                                if (listAdapter.isLoadMoreEnabled()) {
                                    if (newDataList === listAdapter.data) {
                                        return
                                    }
                                    listAdapter.data = newDataList
                                    val loadMoreHelper = listAdapter.loadMoreHelper
                                    if (loadMoreHelper != null) {
                                        if (loadMoreHelper.loadMoreView != null) {
                                            loadMoreHelper.setEnableLoadMore(true)
                                            loadMoreHelper.loadMoreStatus = 1
                                        }
                                    }
                                    listAdapter.notifyDataSetChanged()
                                    listAdapter.loadMoreHelper?.loadMoreStart()
                                } else {
                                    val differHelper = listAdapter.differ
                                    if (differHelper != null) {
                                        // Each submission bumps the generation and passes it with
                                        // both lists, so a diff result can be matched against the
                                        // latest submission.
                                        val runGeneration = ++differHelper.generation
                                        val oldList = differHelper.adapter.data
                                        if (newDataList !== oldList) {
                                            // No diff is needed against an empty list: for 5 new
                                            // tasks this reports onInserted(0, 5).
                                            if (oldList.isEmpty()) {
                                                differHelper.adapter.data = newDataList
                                                differHelper.listUpdateCallback.onInserted(0, newDataList.size)
                                                differHelper.dispatchCompleted(
                                                    oldList,
                                                    null
                                                )
                                            } else {
                                                // Otherwise the diff runs on the config's background
                                                // executor, HomeFragment's shared 2-thread pool.
                                                differHelper.config.backgroundExecutor.execute(
                                                    DiffRunnable(
                                                        differHelper,
                                                        oldList,
                                                        newDataList,
                                                        runGeneration, null
                                                    )
                                                )
                                            }
                                        } else return
                                    }
                                }
                            }
                        }else listAdapter.setNewData(o.data as Collection<Task>?)
                    }
                    else -> {}
                }
            }
        }
    }

}
