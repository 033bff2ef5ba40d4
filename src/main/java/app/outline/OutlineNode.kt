package app.outline

/** A node of the outline tree, under the name the outline's scroll-to-line task gives it. */
typealias OutlineNode = app.tree.TreeNode
