/*
 * Redraws the chosen tab's page with a BlankRefreshEvent, so its saved answer shows again; a flag
 * breaks the loop that the redraw would otherwise start.
 */
package app.taltelix

import app.event.BlankRefreshEvent
import com.google.android.material.tabs.TabLayout

/**
 * The tabs of a multi-part quiz's sub-questions: the page of the tab chosen shows its saved
 * answer again.
 */
class SubQuizTabListener(private val fragment: SubQuizFragment) : TabLayout.OnTabSelectedListener {
    /**
     * True only during the notify call, so a selection set off inside that call is ignored.
     */
    private var refreshing = false

    override fun onTabSelected(tab: TabLayout.Tab) {
        // the change makes the tab mediator rebuild the tabs and select this one again
        if (refreshing) return
        refreshing = true
        fragment.adapter.notifyItemChanged(tab.position, BlankRefreshEvent())
        refreshing = false
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
