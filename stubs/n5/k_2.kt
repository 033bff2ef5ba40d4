// Stand-in: BRVAH's BaseQuickAdapter under its hidden (R8) name.
package n5

typealias k_2<T, VH> = com.chad.library.adapter.base.BaseQuickAdapter<T, VH>
