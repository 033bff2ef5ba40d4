/*
 * Gives every item the same inset on all four sides, so neighbouring items end up two insets (8dp)
 * apart.
 */
package widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves a small gap (4dp) around each item of a list, e.g. the option chips of a sort quiz. */
class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Computed once from the density and truncated: density 2.75 gives 11px, and 1.5 gives 6px.
     */
    private val space = (4 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
