/*
 * Exposes the calling thread's ThreadLocalRandom as a Kotlin Random, looking up the current
 * thread's instance on every access.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package ixranix

import kotlin.random.AbstractPlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource: AbstractPlatformRandom() {
    override val impl: Random get() = ThreadLocalRandom.current()
}
