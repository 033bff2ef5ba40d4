@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE")
package app.coroutines

import kotlinx.coroutines.NodeList as a1_2
import kotlinx.coroutines.DisposableHandle as f0_2
import kotlinx.coroutines.Incomplete as n0_2
import kotlinx.coroutines.JobNode as p

abstract class ActiveJobNode : p(), f0_2, n0_2 {

    final override val list: a1_2? get() = null

    final override val isActive: Boolean get() = true

    /**
     * Detaches this node from its job. The state is swapped to the empty value only while it is
     * still exactly this node.
     */
    final override fun dispose() {
        val job = this.job
        while (true) {
            val nodeRef = job.state
            if (nodeRef !is ActiveJobNode) {
                // A state that is not this node's kind leaves the swap undone; remove() runs only
                // for an incomplete state with a non-null list.
                if (nodeRef is n0_2 && nodeRef.list != null) {
                    remove()
                }
                return
            }

            if (nodeRef != this) return

            // The job swaps this node for its empty state (retrying while the state changes
            // meanwhile); the state and its updater are the job's own.
            job.removeNode(this)
            return
        }
    }

    final override fun toString(): String =
        "${javaClass.simpleName}@${SvgDrawableTranscoder.identityHex(this)}[job@${SvgDrawableTranscoder.identityHex(job)}]"
}
