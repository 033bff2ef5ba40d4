/*
 * Load-more module contract whose default method wraps the given adapter in a new LoadMoreHelper.
 */
package app.loadmore

import ui.clicklisteners.BaseQuickAdapter

interface LoadMoreHelperFactory : com.chad.library.adapter.base.module.LoadMoreModule {
    fun createLoadMoreHelper(adapter: BaseQuickAdapter<*, *>): LoadMoreHelper =
        LoadMoreHelper(adapter)
}
