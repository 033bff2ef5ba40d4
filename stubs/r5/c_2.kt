// Stand-in: BRVAH's OnLoadMoreListener under its hidden (R8) name, whose method is e.
package r5

import com.chad.library.adapter.base.listener.OnLoadMoreListener

interface c_2 : OnLoadMoreListener {
    fun e()

    override fun onLoadMore() = e()
}
