/*
 * Keeps the filter in use in currentFilter so that a reload can pass it to loadData again.
 */
package app.conversation

/**
 * A list screen that loads its pages under a filter; pulling to refresh (TaggedDispatcher's
 * onRefresh) loads again with the filter in use.
 */
abstract class PagedListFragment(layoutId: Int) : BaseFragment(layoutId) {
    var currentFilter: Any? = null

    abstract fun loadData(filter: Any?)
}
