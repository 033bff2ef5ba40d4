/*
 * run checks the position against the adapter's current count, so a position beyond the rebuilt
 * pages does nothing; kind is never read.
 */
package app.pager

import androidx.viewpager2.widget.ViewPager2

/**
 * Posted after a page change of a quiz pager: settles the pager on position without animation,
 * in case the change was lost while the pages were being rebuilt. kind tells which screen posted
 * it (1 a quiz list shown from its first page, 2 a page appended at the end).
 */
class PagerRunnable(private val position: Int, private val kind: Int, private val pager: ViewPager2) : Runnable {
    override fun run() {
        val count = pager.adapter?.itemCount ?: 0
        // For example, position 4 with 3 items, or a pager with no adapter, leaves the pager
        // alone.
        if (position in 0 until count && pager.currentItem != position) {
            pager.setCurrentItem(position, false)
        }
    }
}
