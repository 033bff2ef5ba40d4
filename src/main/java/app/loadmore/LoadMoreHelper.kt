/*
 * Drives the load-more footer row of a quick adapter. canLoadMore decides whether the footer
 * exists, loadMoreStatus decides how it is drawn, and each change is followed by a notify at
 * getLoadMorePosition. The usual cycle is: setOnLoadMoreListener inserts the footer, checkPreload
 * or loadMoreStart moves to loading and calls the listener, and the caller then reports
 * loadMoreComplete or loadMoreFail.
 */
package app.loadmore

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener as LoadMoreListener
import ui.clicklisteners.BaseQuickAdapter

class LoadMoreHelper(val adapter: BaseQuickAdapter<*, *>) {


    var loadMoreListener: LoadMoreListener? = null

    /**
     * Visibility is compared before and after the change, so the footer is inserted or removed
     * only when canLoadMore flips; a newly shown footer restarts at idle.
     */
    var loadMoreEnabled: Boolean = false
        set(value) {
            val hasLoadMore = canLoadMore()
            field = value
            val loadMore = canLoadMore()
            if (hasLoadMore) {
                if (!loadMore) {
                    adapter.notifyItemRemoved(getLoadMorePosition())
                }
            } else {
                if (loadMore) {
                    loadMoreStatus = 1
                    adapter.notifyItemInserted(getLoadMorePosition())
                }
            }
        }


    // 1 idle, 2 loading, 3 failed, 4 ended
    var loadMoreStatus = 1

    var loadMoreFailed = false


    var autoLoadEnabled: Boolean = true

    /** autoLoadEnabled under the name DispatchRunnable sets. */
    var isAutoLoadEnabled: Boolean
        get() = autoLoadEnabled
        /**
         * Both properties would otherwise compile to a setter named setAutoLoadEnabled, so this
         * one gets another JVM name.
         */
        @JvmName("setAutoLoadEnabledValue")
        set(value) { autoLoadEnabled = value }


    val loadMoreView = LoadMoreConfig.defaultLoadMoreView


    val preloadEnabled: Boolean = true


    val loadMoreDisabledCheck: Boolean = true


    val preloadCount: Int = 1

    companion object {
        /**
         * Does nothing while the footer is hidden.
         */
        @JvmStatic
        fun retryLoadMore(helper: LoadMoreHelper) {
            if (helper.canLoadMore().not()) return
            helper.loadMoreFailed = false
            helper.loadMoreStatus = 4

            helper.adapter.notifyItemChanged(helper.getLoadMorePosition())
        }
    }

    /**
     * Unless loadMoreDisabledCheck is set, this turns auto loading off and checks again 50 ms
     * later. Auto loading stays off if the last fully visible row is the final item: for example,
     * 8 items with row 7 fully visible keep it off.
     */
    fun postCheckVisibility() {
        if (loadMoreDisabledCheck)
            return
        autoLoadEnabled = false
        val recyclerView = adapter.recyclerView ?: return
        val layoutManager = recyclerView.layoutManager ?: return
        val runnable = when (layoutManager) {
            is LinearLayoutManager -> Runnable {
                // auto loading resumes only when the items overflow the viewport
                if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 != adapter.itemCount) {
                    autoLoadEnabled = true
                }
            }
            is StaggeredGridLayoutManager -> Runnable {
                // Each span reports its own last fully visible position, so the largest stands for
                // the list's end.
                val positions = IntArray(layoutManager.spanCount)
                layoutManager.findLastCompletelyVisibleItemPositions(positions)
                if ((positions.maxOrNull() ?: -1) + 1 != adapter.itemCount) {
                    autoLoadEnabled = true
                }
            }
            else -> return
        }
        recyclerView.postDelayed(runnable, 50)
    }

    fun getLoadMorePosition(): Int {
        if (adapter.hasEmptyView()) return -1
        // The footer sits after the data rows and the footer layout (the adapter keeps no header
        // rows); for example 10 items plus a footer layout gives position 11.
        return adapter.data.size + if (adapter.hasFooterLayout()) 1 else 0
    }

    /**
     * The footer needs a listener, the enabled flag and non-empty data, and must not combine
     * status 4 with loadMoreFailed.
     */
    fun canLoadMore() =
        loadMoreListener != null && loadMoreEnabled && (loadMoreStatus != 4 || !loadMoreFailed) && adapter.data.isNotEmpty()


    fun loadMore() {
        loadMoreStatus = 2
        // The listener runs later from the RecyclerView's queue and is called directly only when
        // no RecyclerView is attached; a false result from post is not retried.
        val delivered = adapter.recyclerView?.post { loadMoreListener?.onLoadMore() }
        if (delivered == null) {
            loadMoreListener?.onLoadMore()
        }
    }


    fun loadMoreComplete() {
        if (!canLoadMore()) return
        loadMoreStatus = 1
        adapter.notifyItemChanged(getLoadMorePosition())
        postCheckVisibility()
    }


    fun loadMoreFail() {
        if (!canLoadMore()) return
        loadMoreStatus = 3
        adapter.notifyItemChanged(getLoadMorePosition())
    }


    fun loadMoreStart() {
        // Repeated starts while loading are ignored rather than calling the listener again.
        if (loadMoreStatus == 2) {
            return
        }
        loadMoreStatus = 2
        adapter.notifyItemChanged(getLoadMorePosition())
        loadMore()
    }

    fun checkPreload(position: Int) {
        if (!preloadEnabled) return
        if (!canLoadMore()) {
            return
        }
        val adapterCount = adapter.itemCount
        // Only the last preloadCount positions pass; for example, itemCount 21 with preloadCount 1
        // lets only position 20 through.
        if (position < adapterCount - preloadCount) {
            return
        }
        // Only the idle status preloads, so failed or ended footers never restart loading by
        // scrolling.
        if (loadMoreStatus != 1) {
            return
        }
        if (loadMoreStatus == 2) {
            return
        }
        if (!autoLoadEnabled) {
            return
        }
        loadMore()
    }

    /**
     * The listener is assigned before the flag, so the setter already sees it and can insert the
     * footer.
     */
    fun setOnLoadMoreListener(loadMoreListener: LoadMoreListener?) {
        this.loadMoreListener = loadMoreListener
        loadMoreEnabled = true
    }
}
