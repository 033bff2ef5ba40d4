/*
 * A LiveData observer for the per-subject statistics screen, chosen by kind. Kind 0 forwards to
 * CardStatFragment.dispatchResult, and kind 1 fills the subject list with a totals row followed by
 * each subject. Any other value reacts to a one-shot request result by showing loading, showing an
 * error, or opening the review-task screen for the current task.
 */
package app.card.actions

import app.chat.adapter.LearnItemAdapter
import androidx.lifecycle.Observer
import app.conversation.LoadResult
import app.conversation.BaseFragment.Companion.showLoading
import com.evtano.learn.R
import com.evtano.learn.model.ReviewTaskWrap
import com.evtano.learn.model.SubjectCardStat
import com.evtano.learn.ui.card.CardActivity
import com.evtano.learn.ui.card.CardStatFragment
import app.status.ResultStatus
import app.learn.viewmodel.SingleEvent

class SubjectCardStatObserver(private val fragment: CardStatFragment, private val kind: Int) :
    Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> CardStatFragment.dispatchResult(fragment, t as LoadResult<*>)
            1 -> {
                val dataBean = t as LoadResult<*>
                fragment.binding?.setItem(dataBean)
                when (ResultStatus.from(dataBean.loadStatus)) {
                    ResultStatus.SUCCEED -> {
                        // A successful load clears any shown error before binding.
                        fragment.showError(null)
                        val data = dataBean.data as List<SubjectCardStat>?
                        var duration: Long = 0
                        var count = 0
                        var times = 0
                        data?.forEach {
                            duration += it.duration
                            count += it.count
                            times += it.times
                        }
                        fragment.binding?.setDuration(duration)
                        val listView =
                            fragment.binding?.subjectList?.subjectList ?: return
                        val adapter =
                            LearnItemAdapter(3)
                        // First row sums up all subjects
                        val item = SubjectCardStat(
                            0,
                            fragment.requireContext().getString(R.string.card_total),
                            count,
                            times,
                            duration
                        )
                        val list = ArrayList<SubjectCardStat>()
                        list.add(item)
                        // The totals row is always first, even when no subjects follow it.
                        if (!data.isNullOrEmpty()) {
                            list.addAll(data)
                        }
                        adapter.y(list)
                        listView.adapter = adapter
                    }
                    else -> {}
                }
            }
            else -> {
                // A consumed event or null content yields null and is ignored, so each result is
                // acted on once.
                val ev = (t as SingleEvent<*>).getContentIfNotHandled() as LoadResult<*>?
                if (ev != null) {
                    when (ResultStatus.from(ev.loadStatus)) {
                        ResultStatus.SEND -> showLoading(fragment)
                        // Success navigates only when the current task is a ReviewTaskWrap;
                        // otherwise it just clears the error.
                        ResultStatus.SUCCEED -> {
                            fragment.showError(null)
                            val taskObj = fragment.taskObject
                            if (taskObj is ReviewTaskWrap) {
                                fragment.startActivity(
                                    CardActivity.IntentFactory.reviewTaskIntent(
                                        fragment.requireContext(),
                                        taskObj
                                    )
                                )
                                androidx.activity.k_2.s(fragment)
                            }
                        }
                        ResultStatus.ERROR -> fragment.showError(ev.message)
                        else -> {}
                    }
                }
            }
        }
    }
}
