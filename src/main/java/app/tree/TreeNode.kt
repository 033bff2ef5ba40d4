/*
 * Nodes are linked with addChild. Each node's holder lazily builds a vertical box holding its row
 * and a hidden box for its children, which TreeView fills and shows when the node expands.
 */
package app.tree

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.treeview.TreeView

/**
 * A node of the outline tree: a value (Outline, Skill, Video, Course or Repeat; null for the
 * root), its children and the holder that draws it.
 */
class TreeNode(val value: Any?) {
    var parent: TreeNode? = null
    val children = ArrayList<TreeNode>()
    var isExpanded = false
    var viewHolder: NodeViewHolder<*>? = null

    /**
     * Throws if no holder was assigned, so every node needs a viewHolder before the tree expands
     * it.
     */
    val holder: NodeViewHolder<*>
        get() = viewHolder!!

    val isLeaf: Boolean
        get() = children.isEmpty()

    /**
     * Returns the parent, so addChild calls can be chained.
     */
    fun addChild(child: TreeNode): TreeNode {
        child.parent = this
        children.add(child)
        return this
    }

    /**
     * Draws one node: its row (createNodeView) above a box that holds its children's views once
     * the node is expanded.
     */
    abstract class NodeViewHolder<E>(val context: Context) {
        /**
         * Both are set by TreeView before getView, which reads node.
         */
        lateinit var treeView: TreeView
        lateinit var node: TreeNode
        private var view: View? = null
        private var itemsView: ViewGroup? = null

        abstract fun createNodeView(node: TreeNode, value: E): View

        open fun toggle(expanded: Boolean) {}

        /**
         * Builds the view first, since the items box exists only after getView has run.
         */
        open fun getNodeItemsView(): ViewGroup {
            getView()
            return itemsView!!
        }

        @Suppress("UNCHECKED_CAST")
        open fun getView(): View {
            // The box is built once and cached, so every later call returns the same view.
            view?.let { return it }
            val box = LinearLayout(context)
            box.orientation = LinearLayout.VERTICAL
            val row = createNodeView(node, node.value as E)
            box.addView(row)
            val items = LinearLayout(context)
            items.orientation = LinearLayout.VERTICAL
            // Hidden until expandNode makes it visible.
            items.visibility = View.GONE
            box.addView(items)
            itemsView = items
            view = box
            return box
        }

        /** The row only, as created by createNodeView (the first child of the node's box). */
        fun getRowView(): View = (getView() as ViewGroup).getChildAt(0)
    }
}
