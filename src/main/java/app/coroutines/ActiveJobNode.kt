package app.coroutines

import app.coroutines.a1_2
import app.coroutines.f0_2
import app.coroutines.n0_2
import app.coroutines.p
import app.coroutines.x0

abstract class ActiveJobNode : p(), f0_2, n0_2 {

    final override fun d(): a1_2? = null

    final override fun isActive(): Boolean = true

    lateinit var job: x0

    /**
     * Detaches this node from its job. The state is swapped to the empty value only while it is
     * still exactly this node.
     */
    final override fun c() {
        val job = this.job
        while (true) {
            val nodeRef = job.r()
            if (nodeRef !is ActiveJobNode) {
                // A state that is not this node's kind leaves the swap undone; k() runs only for
                // an n0_2 with a non-null d().
                if (nodeRef is n0_2 && nodeRef.d() != null) {
                    k()
                }
                return
            }

            if (nodeRef != this) return
            val refSetRef = a3.e0_2.p

            // Swap this node for the empty state; retry from the top if the state changed meanwhile.
            while (true) {
                if (x0.a.compareAndSet(job, nodeRef, refSetRef)) {
                    return
                }
                // A failed swap with an unchanged state is retried; a changed state restarts the
                // outer check.
                if (x0.a.get(job) != nodeRef) break
            }
        }
    }

    final override fun toString(): String =
        "${javaClass.simpleName}@${SvgDrawableTranscoder.identityHex(this)}[job@${SvgDrawableTranscoder.identityHex(job)}]"
}
