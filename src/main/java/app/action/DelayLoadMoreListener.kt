package app.action

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.evtano.learn.ui.common.FeedbackBrowseActivity

/**
 * Load-more listeners built as DelayLoadMoreListener(kind, screen, adapter): 10 the feedback
 * browser asks for the page after the rows its list holds.
 */
class DelayLoadMoreListener(private val kind: Int, private val screen: Any, private val adapter: BaseQuickAdapter<*, *>) :
    OnLoadMoreListener {
    override fun onLoadMore() {
        when (kind) {
            10 -> (screen as FeedbackBrowseActivity).loadFeedback(adapter.data.size)
            else -> throw IllegalArgumentException("DelayLoadMoreListener: no listener of kind $kind")
        }
    }
}
