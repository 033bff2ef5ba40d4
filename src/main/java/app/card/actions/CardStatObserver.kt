/*
 * A LiveData observer for the card statistics screen whose behaviour depends on kind. Kind 0 binds
 * a loaded CardStat, and kind 1 forwards the result to CardStatFragment.dispatchResult. Any other
 * value reads a one-shot event holding a task list and may store a LearnTask in the fragment's
 * pendingData, which StartLearnClickListener later launches.
 */
package app.card.actions

import androidx.lifecycle.Observer
import app.conversation.LoadResult
import com.evtano.learn.model.CardStat
import com.evtano.learn.model.LearnTask
import com.evtano.learn.ui.card.CardStatFragment
import app.status.ResultStatus
import app.learn.viewmodel.SingleEvent

class CardStatObserver(private val fragment: CardStatFragment, private val kind: Int) :
    Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val dataBean = t as LoadResult<*>
                // setItem gets the result whatever its status; only SUCCEED also binds the data,
                // which may be null.
                fragment.binding?.setItem(dataBean)
                when (ResultStatus.from(dataBean.loadStatus)) {
                    ResultStatus.SUCCEED -> {
                        val data = dataBean.data as CardStat?
                        fragment.binding?.setCardStat(data)
                    }
                    else -> {}
                }
            }
            1 -> {
                CardStatFragment.dispatchResult(fragment, t as LoadResult<*>)
            }
            else -> {
                // An event that was already handled, or one holding null, yields null and is
                // skipped.
                val ev = (t as SingleEvent<*>).getContentIfNotHandled() as LoadResult<*>?
                if (ev != null) {
                    val list = ev.data as List<*>?
                    if (list != null) {
                        // Only the first task is offered, and a finished one is ignored so
                        // pendingData keeps its earlier value.
                        val task = list.firstOrNull() as LearnTask?
                        if (task != null && !task.isFinish()) {
                            fragment.binding?.setTask(task)
                            fragment.pendingData = task
                        }
                    }
                }
            }
        }
    }
}
