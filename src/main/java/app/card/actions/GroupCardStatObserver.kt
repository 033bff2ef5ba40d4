/*
 * A LiveData observer for the group statistics screen, chosen by kind: 0 binds a GroupCardStat, 1
 * binds a SubjectCardStat, and any other value reads a one-shot list of review tasks. That list
 * sets whether the again view is shown for the task the fragment is displaying. It also picks the
 * first other unfinished task as pendingData, which StartLearnClickListener later launches.
 */
package app.card.actions

import android.view.View
import androidx.lifecycle.Observer
import app.conversation.LoadResult
import com.evtano.learn.model.GroupCardStat
import com.evtano.learn.model.ReviewTaskWrap
import com.evtano.learn.model.SubjectCardStat
import com.evtano.learn.ui.card.CardStatFragment
import app.status.ResultStatus
import app.learn.viewmodel.SingleEvent

class GroupCardStatObserver(private val fragment: CardStatFragment, private val kind: Int) :
    Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val dataBean = t as LoadResult<*>
                fragment.binding?.setItem(dataBean)
                when (ResultStatus.from(dataBean.loadStatus)) {
                    ResultStatus.SUCCEED -> {
                        val data = dataBean.data as GroupCardStat?
                        fragment.binding?.setGroupCardStat(data)
                    }
                    else -> {}
                }
            }
            1 -> {
                val dataBean = t as LoadResult<*>
                fragment.binding?.setItem(dataBean)
                when (ResultStatus.from(dataBean.loadStatus)) {
                    ResultStatus.SUCCEED -> {
                        val data = dataBean.data as SubjectCardStat?
                        fragment.binding?.setSubjectCardStat(data)
                    }
                    else -> {}
                }
            }
            else -> {
                val ev = (t as SingleEvent<*>).getContentIfNotHandled() as LoadResult<*>?
                if (ev != null) {
                    val list = ev.data as List<*>?
                    if (list != null) {
                        // Nothing happens unless the fragment's current task is a ReviewTaskWrap.
                        val taskObj = fragment.taskObject
                        if (taskObj is ReviewTaskWrap) {
                            for (item in list) {
                                item as ReviewTaskWrap
                                // Example: current id 3 with items 3 (finished), 4 (finished), 5
                                // and 6 (open) hides again and makes 5 pending. Item 6 is then
                                // skipped because pendingData is no longer null.
                                if (item.id == taskObj.id) {
                                    fragment.binding?.again?.also { it.visibility = if (item.isFinish()) View.GONE else View.VISIBLE }
                                } else if (fragment.pendingData == null && !item.isFinish()) {
                                    fragment.binding?.setTask(item.reviewTask)
                                    fragment.pendingData = item
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
