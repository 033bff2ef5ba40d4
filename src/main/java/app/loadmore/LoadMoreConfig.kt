/*
 * Holds one settable layout id; @JvmStatic gives Java callers a static getter and setter.
 */
package app.loadmore

import com.evtano.learn.R

/** The load-more footer every list starts with (LoadMoreHelper.loadMoreView): its layout. */
object LoadMoreConfig {
    @JvmStatic
    var defaultLoadMoreView: Int = R.layout.view_loading
}
