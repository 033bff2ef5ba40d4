/*
 * Each node is drawn by its own holder. expandNode wires the holder back to this tree and node,
 * fills the items box from the children's holders on the first expand, and shows it. Collapsing
 * only hides the box, so the views are kept for the next expand.
 */
package app.treeview

import android.content.Context
import android.view.View
import app.tree.TreeNode

/**
 * Expands and collapses the nodes under [root]: expanding a node adds its children's views into
 * the node's items box (once) and shows it. A tap on a row goes to [listener]; with [isAutoExpand]
 * it also toggles the node.
 */
class TreeView(val context: Context?, root: TreeNode?) {
    /**
     * A null root is replaced by an empty root node.
     */
    val root: TreeNode = root ?: TreeNode(null)
    var isAutoExpand = true
    var listener: NodeClickListener? = null
    /** Told of every expand and collapse, after it is done. */
    var toggleListener: ((TreeNode, Boolean) -> Unit)? = null

    fun interface NodeClickListener {
        fun onNodeClick(node: TreeNode, value: Any?)
    }

    fun expandNode(node: TreeNode) {
        // The holder is wired to this tree and node before its view is built, because building
        // reads node.
        val holder = node.holder
        holder.treeView = this
        holder.node = node
        val items = holder.getNodeItemsView()
        // Children are added only on the first expand; later expands show the same views again.
        if (items.childCount == 0) {
            for (child in node.children) {
                val childHolder = child.holder
                childHolder.treeView = this
                childHolder.node = child
                val childView = childHolder.getView()
                // A child view that already has a parent is not added twice.
                if (childView.parent == null) items.addView(childView)
                childHolder.getRowView().setOnClickListener(RowClick(this, child))
                // A child that was expanded before its parent was drawn gets its own items now.
                if (child.isExpanded) expandNode(child)
            }
        }
        // The box is shown, the node flagged, the holder told and then the listener called, so the
        // listener sees the finished state.
        items.visibility = View.VISIBLE
        node.isExpanded = true
        holder.toggle(true)
        toggleListener?.invoke(node, true)
    }

    fun collapseNode(node: TreeNode) {
        val holder = node.holder
        // The children's views are kept and only hidden.
        holder.getNodeItemsView().visibility = View.GONE
        node.isExpanded = false
        holder.toggle(false)
        toggleListener?.invoke(node, false)
    }

    fun toggleNode(node: TreeNode) {
        if (node.isExpanded) collapseNode(node) else expandNode(node)
    }

    private class RowClick(val tree: TreeView, val node: TreeNode) : View.OnClickListener {
        override fun onClick(v: View) {
            tree.listener?.onNodeClick(node, node.value)
            // The click listener runs first, and leaves are never toggled.
            if (tree.isAutoExpand && !node.isLeaf) tree.toggleNode(node)
        }
    }
}
