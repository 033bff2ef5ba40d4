/*
 * Configures ItemTouchHelper for a list backed by the ItemDragHelper's adapter. Rows can be
 * dragged in any direction and swiped toward the end edge, except four fixed view types, which get
 * no flags. A drag reorders the adapter's data list with adjacent swaps and then notifies the
 * adapter, and a swipe removes the row's entry. onSelectedChanged marks a row as dragging or
 * swiping, and clearView resets that mark. With no ItemDragHelper, long-press drag is off and the
 * data list is never changed.
 */
package app.drag

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ItemDragHelper
import com.evtano.learn.R
import java.util.Collections

class DragSwipeCallback(private val moveHandler: ItemDragHelper?) : ItemTouchHelper.Callback() {

    /**
     * These are fractions of the row's size: a drag must travel 0.1 before it counts as a move,
     * and a swipe must travel 0.7 before it is accepted.
     */
    private val moveThreshold = 0.1f
    private val swipeThreshold = 0.7f
    private val swipeFlags = ItemTouchHelper.END
    private val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT


    companion object {
        // Item view types that are never dragged or swiped
        @JvmStatic
        fun isIgnoredViewType(viewHolder: RecyclerView.ViewHolder): Boolean {
            return viewHolder.itemViewType == 268435729 ||
                    viewHolder.itemViewType == 268436002 ||
                    viewHolder.itemViewType == 268436275 ||
                    viewHolder.itemViewType == 268436821
        }
    }

    /**
     * Zero flags for the ignored view types disable both drag and swipe on those rows.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (isIgnoredViewType(viewHolder)) {
            return 0
        } else {
            return makeMovementFlags(dragFlags, swipeFlags)
        }
    }

    override fun isLongPressDragEnabled(): Boolean {
        // Long-press drag follows dragEnabled on the handler and is off when there is no handler.
        return moveHandler?.dragEnabled == true
    }

    override fun getMoveThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return moveThreshold
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return swipeThreshold
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        val isSwiping = actionState == ItemTouchHelper.ACTION_STATE_SWIPE

        // Only swipe frames of non-ignored rows are handled further here; drag frames get only the
        // base translation.
        if (!isSwiping || isIgnoredViewType(viewHolder)) {
            return
        }
        val itemView = viewHolder.itemView
        c.save()

        // For a rightward swipe, the clip runs from the left edge to left + dX. For a leftward
        // swipe, dX is negative and the clip runs from right + dX to the right edge, so dX = -40
        // with a right edge of 500 clips 460 to 500.
        if (dX > 0) {
            c.clipRect(itemView.left.toFloat(), itemView.top.toFloat(), itemView.left.toFloat() + dX, itemView.bottom.toFloat())
            c.translate(itemView.left.toFloat(), itemView.top.toFloat())
        } else {
            c.clipRect(itemView.right.toFloat() + dX, itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat())
            c.translate(itemView.right.toFloat() + dX, itemView.top.toFloat())
        }

        c.restore()
    }

    override fun onMoved(
        recyclerView: RecyclerView,
        sourceViewHolder: RecyclerView.ViewHolder,
        fromPosition: Int,
        targetViewHolder: RecyclerView.ViewHolder,
        toPosition: Int,
        itemX: Int,
        itemY: Int
    ) {
        super.onMoved(recyclerView, sourceViewHolder, fromPosition, targetViewHolder, toPosition, itemX, itemY)
        // Without a handler, the framework's own onMoved still runs, but the data list is left
        // unchanged.
        val dragHandler = moveHandler ?: return
        var fromIndex = dragHandler.getViewHolderPosition(sourceViewHolder)
        val toIndex = dragHandler.getViewHolderPosition(targetViewHolder)
        val baseAdapter = dragHandler.adapter

        if (fromIndex < 0 || fromIndex >= baseAdapter.data.size || toIndex < 0 || toIndex >= baseAdapter.data.size) {
            return
        }

        // Moving down uses adjacent swaps: 1 to 4 swaps (1,2), (2,3), (3,4), so the rows in
        // between each move up by one.
        if (fromIndex < toIndex) {
            if (fromIndex < toIndex) {
                while (true) {
                    val next = fromIndex + 1
                    Collections.swap(baseAdapter.data, fromIndex, next)
                    if (next >= toIndex) break
                    fromIndex = next
                }
            }
        } else {
            // Moving up swaps backward from the source: 4 to 1 swaps (4,3), (3,2), (2,1), stopping
            // once place reaches toIndex + 1.
            val prev = toIndex + 1
            if (prev <= fromIndex) {
                var place = fromIndex
                while (true) {
                    val before = place - 1
                    Collections.swap(baseAdapter.data, place, before)
                    if (place == prev) break
                    place = before
                }
            }
        }

        // The swaps use getViewHolderPosition indices, while the notification uses the holders'
        // adapter positions.
        baseAdapter.notifyItemMoved(sourceViewHolder.adapterPosition, targetViewHolder.adapterPosition)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (isIgnoredViewType(viewHolder)) {
            return
        }
        val dragHandler = moveHandler ?: return
        val removePosition = dragHandler.getViewHolderPosition(viewHolder)
        val baseAdapter = dragHandler.adapter

        if (removePosition < 0 || removePosition >= baseAdapter.data.size) {
            return
        } else {
            baseAdapter.data.removeAt(removePosition)
            baseAdapter.notifyItemRemoved(viewHolder.adapterPosition)
        }
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        // The helper starts no swipe from a gesture, so a swipe has to be started explicitly
        // through ItemTouchHelper.startSwipe.
        return false
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // A row can only be dropped onto a row of the same view type; returning true is what leads
        // ItemTouchHelper to call onMoved.
        return source.itemViewType == target.itemViewType
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (isIgnoredViewType(viewHolder)) {
            return
        }

        // Resets the dragging mark set in onSelectedChanged; an absent tag stays absent.
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support) != null && viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support) as Boolean) {
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, false)
        }

        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support) != null && viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support) as Boolean) {
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, false)
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The null assertions are reached only for the drag or swipe states; in the idle state
        // both comparisons fail first.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && !isIgnoredViewType(viewHolder!!)) {
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, true)
        } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && !isIgnoredViewType(viewHolder!!)) {
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, true)
        }
    }
}
