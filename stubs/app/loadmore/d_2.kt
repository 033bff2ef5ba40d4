// Stand-in: BRVAH's LoadMoreModule under a hidden name the code gives it in this package.
package app.loadmore

typealias d_2 = com.chad.library.adapter.base.module.LoadMoreModule
