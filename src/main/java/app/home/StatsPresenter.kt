/*
 * retry only forwards to the fragment's refreshData and holds no state of its own.
 */
package app.home

import app.conversation.RetryAction

/** The retry of Home's stats and list states: reloads the whole dashboard. */
class StatsPresenter(private val fragment: HomeFragment) : RetryAction {
    override fun retry() {
        fragment.refreshData()
    }
}
