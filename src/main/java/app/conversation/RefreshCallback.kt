/*
 * refresh calls all three loads in order; each defaults to nothing, so only the one a page
 * overrides does work.
 */
package app.conversation

/**
 * A tab page that reloads its data when its tab is tapped twice (BottomNavListener). Each page
 * overrides the one load it has: Home refreshData, Course loadData, Me loadQuizSummary.
 */
interface RefreshCallback {
    fun refreshData() {}

    fun loadData() {}

    fun loadQuizSummary() {}

    fun refresh() {
        refreshData()
        loadData()
        loadQuizSummary()
    }
}
