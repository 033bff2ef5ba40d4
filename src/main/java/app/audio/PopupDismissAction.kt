/*
 * When the popup closes, rebinds every row with a HighlightEvent(-1) payload, so the rows can
 * update only their highlight.
 */
package app.audio

import androidx.recyclerview.widget.RecyclerView
import app.event.HighlightEvent

/** When the sub-question popup closes, its rows lose the highlight (-1 marks none). */
class PopupDismissAction(private val adapter: RecyclerView.Adapter<*>) : () -> Unit {
    override fun invoke() {
        adapter.notifyItemRangeChanged(0, adapter.itemCount, HighlightEvent(-1))
    }
}
