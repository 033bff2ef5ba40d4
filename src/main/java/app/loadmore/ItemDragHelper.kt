/*
 * Drag support for a quick adapter: dragging starts off, and the ItemTouchHelper is built at
 * construction around a DragSwipeCallback that receives this helper.
 */
package app.loadmore

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ItemDragHelper as AdapterDragHelper
import app.drag.DragSwipeCallback
import ui.clicklisteners.BaseQuickAdapter

open class ItemDragHelper(val adapter: BaseQuickAdapter<*, *>) {

    var dragEnabled = false

    var touchHelper = ItemTouchHelper(DragSwipeCallback(this as AdapterDragHelper))

    /**
     * Can be RecyclerView.NO_POSITION (-1), so callers must check it.
     */
    fun getViewHolderPosition(viewHolder: RecyclerView.ViewHolder) = viewHolder.adapterPosition
}
