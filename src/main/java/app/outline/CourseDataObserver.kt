/*
 * Feeds the rank list LoadResult into CourseFragment's layout and rankAdapter. Every result goes
 * to the binding first. Only status ordinal 3 puts the data into the adapter and, the first time,
 * adds a blank footer sized from spacing.
 */
package app.outline

import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.conversation.LoadResult
import app.databinding.HolderBinding
import app.databinding.RecyclerTripleBinding
import app.status.ResultStatus
import com.evtano.learn.model.RankWrap

class CourseDataObserver(
    val binding: RecyclerTripleBinding,
    val fragment: CourseFragment,
    val spacing: Int,
) :
    Observer<LoadResult<*>> {
    override fun onChanged(result: LoadResult<*>) {
        // This is assigned before the status check, so the layout sees each result whatever its
        // status.
        binding.firstItems = result
        val status = result.loadStatus
        when (ResultStatus.ordinal(status)) {
            3 -> {
                fragment.rankAdapter.run {
                    @Suppress("UNCHECKED_CAST")
                    val data = result.data as Collection<RankWrap>?
                    setList(data)
                    // The check stops repeated results from stacking a second footer onto the same
                    // adapter.
                    if (!hasFooterLayout()) {
                        // square blank footer that pads the end of the horizontal list
                        val footer = HolderBinding.inflate(fragment.layoutInflater)
                        footer.holder.run {
                            val p = layoutParams
                            // With spacing 12 px the footer is 24 by 24 px. CourseFragment passes
                            // half of margin_large, so this size comes back to about that margin.
                            p.width = spacing * 2
                            p.height = spacing * 2
                            layoutParams = p
                        }
                        addFooterView(footer.root, orientation = LinearLayout.HORIZONTAL)
                    }
                }
            }
        }
    }
}
