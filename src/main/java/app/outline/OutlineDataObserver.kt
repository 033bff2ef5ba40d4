/*
 * Observes LiveData for OutlineFragment, and the mode fixed at construction picks the branch. Mode
 * 0 expects a single-use event wrapping a load result whose data carries comma-separated expand
 * ids and a last id. It feeds these into the fragment's tree restore and then expands the
 * fragment's target node. Any other mode expects a load result holding a ReviewCount, which it
 * binds on success or whose message it passes to hideLoading.
 */
package app.outline

import androidx.lifecycle.Observer
import com.evtano.learn.model.ReviewCount
import com.evtano.learn.ui.course.OutlineFragment
import app.status.ResultStatus
import app.fragment2.DelayedRunnable
import app.learn.viewmodel.SingleEvent
import app.conversation.LoadResult as Resource
import history.OutlineTreeHistory as OutlineSelection

/**
 * 大纲数据和复习数量观察者
 */
class OutlineDataObserver(private val fragment: OutlineFragment, private val mode: Int) :
    Observer<Any> {

    override fun onChanged(it: Any) {
        when (mode) {
            0 -> {
                // A null content here fails the null check below, so nothing is restored.
                val data = (it as SingleEvent<*>).getContentIfNotHandled()
                val c = data as Resource<OutlineSelection?>?
                val body = c?.data
                val bookData = fragment.treeView
                val wordView = fragment.treeContainer
                if (body != null && bookData != null && wordView != null) {
                    val starIdList = hashSetOf<Long>()
                    // Blank or non-numeric pieces are dropped, so "3,,x,7" yields {3, 7}, and the
                    // set removes repeats.
                    body.expandIds.split(",").forEach { starId ->
                        starId.toLongOrNull()?.toLong()?.let {
                            starIdList.add(it)
                        }
                    }
                    fragment.rootNode?.let {
                        fragment.restoreExpandState(bookData, it, starIdList, body.lastId)
                    }
                    fragment.targetNode?.let {
                        OutlineFragment.expandNode(it, true)
                        wordView.postDelayed(DelayedRunnable(12, it, wordView), 200)
                    }
                }
            }
            else -> {
                val resp = it as Resource<ReviewCount?>
                val data = resp.data
                when (ResultStatus.from(resp.loadStatus)) {
                    ResultStatus.Success -> {
                        fragment.binding?.setReviewCount(data)
                    }
                    else -> {
                        fragment.hideLoading(resp.message)
                    }
                }
            }
        }

    }

}
