/*
 * When invoked, marks every adapter item as changed with a RefreshEvent(-1) payload, so binders
 * can update each item in place rather than rebinding it.
 */
package app.audio

import androidx.recyclerview.widget.RecyclerView
import app.event.HighlightEvent as RefreshEvent
import app.quiz.adapter.SubQaAdapter

class AdapterRefreshAction(
    private val adapter: RecyclerView.Adapter<*>
) : () -> Unit {

    override fun invoke() {
        adapter.notifyItemRangeChanged(
            0,
            (adapter as SubQaAdapter).itemCount,
            RefreshEvent(-1)
        )
    }
}
