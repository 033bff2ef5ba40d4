// Stand-in: BRVAH's BaseMultiItemQuickAdapter under its hidden (R8) name.
package n5

typealias b_2<T, VH> = com.chad.library.adapter.base.BaseMultiItemQuickAdapter<T, VH>
