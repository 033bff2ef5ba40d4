/*
 * A property delegate that holds an AutoCloseable and closes the old value whenever a different
 * one is assigned. The old value is stored over first, then passed to onUpdate, and then closed in
 * a finally block, so it is closed even if onUpdate throws. Assigning the same instance again does
 * nothing.
 */
package com.evtatec.iink.module.util

import kotlin.reflect.KProperty

class AutoCloseableDelegate<T : AutoCloseable?>(
    private var value: T,
    private val onUpdate: ((T) -> Unit)? = null
) {
    operator fun getValue(thisRef: Any, property: KProperty<*>): T {
        return value
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val oldValue = this.value
        if (oldValue === value) return
        try {
            this.value = value
            onUpdate?.invoke(oldValue)
        } finally {
            oldValue?.close()
        }
    }
}
