// Stand-in: BRVAH's BaseLoadMoreModule under its hidden (R8) name.
package t5

typealias b_2 = com.chad.library.adapter.base.module.BaseLoadMoreModule
