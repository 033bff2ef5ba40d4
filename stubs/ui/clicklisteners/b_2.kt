// Stand-in: BRVAH's BaseMultiItemQuickAdapter (with plain holders) under a hidden name the code
// gives it in this package.
package ui.clicklisteners

typealias b_2<T> = com.chad.library.adapter.base.BaseMultiItemQuickAdapter<T, com.chad.library.adapter.base.viewholder.BaseViewHolder>
