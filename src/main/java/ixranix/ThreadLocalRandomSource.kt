package ixranix

import util.random.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource: a_2() {
    /**
     * Returns the calling thread's instance, so it should not be shared across threads.
     */
    override fun b(): Random = ThreadLocalRandom.current()
}
