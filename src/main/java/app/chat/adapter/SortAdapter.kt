/*
 * Holds the option items of one row and draws each as a TextView chip built in code, so layout id
 * 0 is never inflated. Moving a word between rows is left to the caller: addItem appends here and
 * selectItem removes here. Dragging lives in the inner DraggableModule. It keeps the RecyclerView
 * from onAttachedToRecyclerView and creates its ItemTouchHelper once dragging is also enabled,
 * whichever of the two comes first.
 */
package app.chat.adapter

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import option.OptionItem
import java.util.Collections

/**
 * The words of a word-order question, as a row of chips: the answer row (its words can be dragged
 * into order) or the options still to pick. A tapped word moves to the other row.
 */
class SortAdapter : BaseQuickAdapter<OptionItem, BaseViewHolder>(0) {

    val draggableModule = DraggableModule()

    fun addItem(item: OptionItem) = addData(item)

    /** The item was taken to the other row: it leaves this one. */
    fun selectItem(item: OptionItem) = remove(item)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The padding is 8 dp in pixels, for example 8 px at density 1.0 or 24 px at 3.0; the
        // vertical padding is half of that.
        val padding = (8 * parent.resources.displayMetrics.density).toInt()
        val chip = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setPadding(padding, padding / 2, padding, padding / 2)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            // no layout params of its own: the rows' FlexboxLayoutManager gives its FlexItem ones
        }
        return createBaseViewHolder(chip)
    }

    override fun convert(holder: BaseViewHolder, item: OptionItem) {
        val chip = holder.itemView as TextView
        // Type 1 items get an empty chip. Others join the non-null label and text with ". ", so
        // label A and text apple read "A. apple", and a null label leaves only the text.
        chip.text = if (item.type == 1) "" else listOfNotNull(item.label, item.text).joinToString(". ")
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        draggableModule.attach(recyclerView)
    }

    /** Long-press dragging of the words into another order, once isDragEnabled is set. */
    inner class DraggableModule {
        var isDragEnabled = false
            set(value) {
                field = value
                // Enabling after the list is attached builds the helper now; enabling earlier
                // waits for attach.
                recycler?.let { attach(it) }
            }
        private var recycler: RecyclerView? = null
        private var helper: ItemTouchHelper? = null

        internal fun attach(recyclerView: RecyclerView) {
            recycler = recyclerView
            // A repeat attach, or one while disabled, only records the RecyclerView, so at most
            // one helper is ever created.
            if (!isDragEnabled || helper != null) return
            helper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
                // Drags may go in all four directions; the swipe flags are 0, so swiping is off.
                override fun getMovementFlags(rv: RecyclerView, vh: RecyclerView.ViewHolder) = makeMovementFlags(
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
                )

                override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
                    val a = from.bindingAdapterPosition
                    val b = to.bindingAdapterPosition
                    // During layout changes a position can be NO_POSITION (-1); such moves are
                    // refused.
                    if (a !in data.indices || b !in data.indices) return false
                    // Moving from 1 to 3 in [a, b, c, d] removes b and inserts it at 3, giving [a,
                    // c, d, b].
                    data.add(b, data.removeAt(a))
                    notifyItemMoved(a, b)
                    return true
                }

                // With no swipe flags this is never reached.
                override fun onSwiped(vh: RecyclerView.ViewHolder, direction: Int) = Unit
            }).also { it.attachToRecyclerView(recyclerView) }
        }
    }
}
