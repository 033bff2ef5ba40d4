// Stand-in: BRVAH's OnItemClickListener under its hidden (R8) name, whose method is b.
package r5

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

interface b_2 : OnItemClickListener {
    fun b(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
        b(adapter, view, position)
}
