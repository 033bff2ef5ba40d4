package app.taltelix

import app.event.BlankRefreshEvent
import com.google.android.material.tabs.TabLayout

/**
 * The tabs of a multi-part quiz's sub-questions: the page of the tab chosen shows its saved
 * answer again.
 */
class SubQuizTabListener(private val fragment: SubQuizFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.adapter.notifyItemChanged(tab.position, BlankRefreshEvent())
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
