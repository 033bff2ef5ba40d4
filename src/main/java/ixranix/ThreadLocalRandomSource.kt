@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package ixranix

import kotlin.random.AbstractPlatformRandom as a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource: a_2() {
    /**
     * Returns the calling thread's instance, so it should not be shared across threads.
     */
    override val impl: Random get() = ThreadLocalRandom.current()
}
