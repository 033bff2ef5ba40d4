// Stand-in: BRVAH's OnItemClickListener under another name the code gives it.
package ui.listeners

typealias Handler2 = com.chad.library.adapter.base.listener.OnItemClickListener
