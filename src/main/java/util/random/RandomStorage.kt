/*
 * ThreadLocal calls initialValue on a thread's first get, giving each thread a fresh Random.
 */
package util.random

import java.util.Random

/** The per-thread Random of [ThreadLocalRandomHolder]: each thread gets its own on first use. */
class RandomStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
