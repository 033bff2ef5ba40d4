/*
 * Serves a feedback browsing screen both as its item-click handler and as an observer of its
 * loaded feedback list.
 */
package app.conversation

import android.view.View
import androidx.lifecycle.Observer
import app.conversation.LoadResult as ApiResult
import app.learn.viewmodel.SingleEvent
import com.evtano.learn.model.Feedback
import com.evtano.learn.ui.common.FeedbackBrowseActivity
import com.evtano.learn.ui.common.ImageViewerActivity
import com.yalantis.ucrop.R
import com.chad.library.adapter.base.BaseQuickAdapter

internal class FeedbackBrowseListener(private val activity: FeedbackBrowseActivity) :
    Observer<Any?>, r5.a_2 {
    override fun d(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (view.id) {
            // Only taps on the image view react: the item must be a Feedback, and its imageUrl
            // opens ImageViewerActivity together with the tapped view.
            R.id.image -> {
                (adapter.getItem(position) as? Feedback)?.also {
                    ImageViewerActivity.start(
                        activity,
                        view,
                        it.imageUrl
                    )
                }
            }
        }
    }

    override fun onChanged(it: Any?) {
        // A value that is not a SingleEvent throws ClassCastException, and null content from
        // getContentIfNotHandled shows nothing.
        val event = it as SingleEvent<*>
        event.getContentIfNotHandled()?.also { result ->
            activity.showResult(result as ApiResult<com.evtano.learn.api.ListResponse<Feedback>>)
        }
    }

}
