// Stand-in: BRVAH's BaseQuickAdapter (of any item and holder type) under another name the code gives it.
package quickadapter

typealias QuickAdapter = com.chad.library.adapter.base.BaseQuickAdapter<*, *>
