// Stand-in: BRVAH's BaseQuickAdapter under a name the code gives it in this package.
package ui.clicklisteners

typealias BaseItemAdapter<T, VH> = com.chad.library.adapter.base.BaseQuickAdapter<T, VH>
