/*
 * Deferred UI update for posting to a queue. Types 0 and 1 both refresh one ViewPager2 page with a
 * BlankRefreshEvent payload, and any other type treats position as a SideSheetBehavior state.
 */
package app.exam.ui

import androidx.viewpager2.widget.ViewPager2
import app.event.BlankRefreshEvent
import com.google.android.material.sidesheet.SideSheetBehavior

class ExamNotifyRunnable(private val position: Int, private val type: Int, private val target: Any) :
    Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val pager2 = target as ViewPager2
                // With a payload, the adapter's payload-aware onBindViewHolder receives
                // BlankRefreshEvent and can update the page in part.
                pager2.adapter?.notifyItemChanged(position, BlankRefreshEvent())
            }
            1 -> {
                val pager2 = target as ViewPager2
                pager2.adapter?.notifyItemChanged(position, BlankRefreshEvent())
            }
            else -> {
                val behavior = target as SideSheetBehavior<*>
                // Settles the attached sheet to that state; without a view only the state is kept.
                behavior.setState(position)
            }
        }
    }
}
