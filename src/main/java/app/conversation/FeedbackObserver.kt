/*
 * Observes the feedback screen with behavior chosen by kind: 0 unwraps a SingleEvent and shows its
 * result, and any other value treats the input as a load result and fills the list adapter.
 */
package app.conversation

import androidx.lifecycle.Observer
import app.conversation.LoadResult as ApiResult
import app.learn.viewmodel.SingleEvent
import com.evtano.learn.model.Feedback
import com.evtano.learn.ui.common.FeedbackBrowseActivity

internal class FeedbackObserver(
    val activity: FeedbackBrowseActivity,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val event = it as SingleEvent<*>
                event.getContentIfNotHandled()?.also { result ->
                    activity.showResult(result as ApiResult<com.evtano.learn.api.ListResponse<Feedback>>)
                }
            }

            else -> {
                val result = it as ApiResult<*>
                // Other statuses, and null data, leave the list unchanged.
                if (result.loadStatus == 4) {
                    (result.data as List<Feedback>?)?.also { data ->
                        activity.listAdapter.setList(data)
                    }
                }
            }
        }
    }
}
