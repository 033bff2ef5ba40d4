/*
 * Lets the root take part in expanding like any node: its view and its items box are both the
 * given container, so expanding the root adds the first level straight into it.
 */
package app.treeview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.tree.TreeNode

/** Holder of the tree's root: it has no row of its own and draws the first level into [items]. */
class TreeRenderer(context: Context?, private val items: ViewGroup) :
    TreeNode.NodeViewHolder<Any?>(context ?: items.context) {
    /**
     * Never reached through the base class, since getView and getNodeItemsView are overridden.
     */
    override fun createNodeView(node: TreeNode, value: Any?): View = items

    override fun getView(): View = items

    override fun getNodeItemsView(): ViewGroup = items
}
