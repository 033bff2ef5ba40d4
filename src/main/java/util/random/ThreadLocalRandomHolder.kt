package util.random

import java.util.Random

class ThreadLocalRandomHolder : RandomSource() {

    val implStorage = RandomStorage()

    /**
     * No Random is created here; each call returns whatever implStorage.get() holds.
     */
    override fun getRandom(): Random = implStorage.get()
}
