/*
 * A kotlin Random whose calls all go to the java.util.Random that implStorage.get() returns each
 * time impl is read.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package util.random

import java.util.Random
import kotlin.random.AbstractPlatformRandom as RandomSource

class ThreadLocalRandomHolder : RandomSource() {

    val implStorage = RandomStorage()

    override val impl: Random get() = implStorage.get()
}
