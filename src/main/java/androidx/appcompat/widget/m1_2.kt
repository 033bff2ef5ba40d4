/*
 * A Runnable that picks its action by kind when it runs; target is cast only inside the matching
 * branch, so a wrong target fails then, not at construction.
 */
package androidx.appcompat.widget

import app.taltelix.SubQuizFragment

/**
 * The app's posted tasks merged under this name, built as m1_2(kind, target): kind 16 turns the
 * sub-question pager of a multi-part quiz back to its first page once its answers are shown.
 */
class m1_2(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            16 -> (target as SubQuizFragment).binding?.pager?.currentItem = 0
            else -> throw IllegalArgumentException("m1_2: no task of kind $kind")
        }
    }
}
