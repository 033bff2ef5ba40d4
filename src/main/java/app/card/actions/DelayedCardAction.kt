/*
 * Runnable whose kind picks the target type. Kind 0 asks a ViewPager2's adapter to rebind the item
 * at position with a BlankRefreshEvent payload, and does nothing when no adapter is set. Any other
 * kind shows that index as a question on an ExamFragment.
 */
package app.card.actions

import androidx.viewpager2.widget.ViewPager2
import app.event.BlankRefreshEvent
import com.evtano.learn.ui.card.CardFragment
import com.evtano.learn.ui.exam.ExamFragment

internal class DelayedCardAction(private val position: Int, private val kind: Int, private val target: Any?) : Runnable {
    override fun run() {
        val kind = kind
        if (kind == 0) {
            val pager = target as ViewPager2
            val adapter = pager.adapter
            if (adapter != null) {
                adapter.notifyItemChanged(position, BlankRefreshEvent())
            }
        } else {
            val fragment = target as ExamFragment

            fragment.showQuestion(position)
        }
    }
}
