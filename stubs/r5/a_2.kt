// Stand-in: BRVAH's OnItemChildClickListener under its hidden (R8) name, whose method is d.
package r5

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

interface a_2 : OnItemChildClickListener {
    fun d(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
        d(adapter, view, position)
}
