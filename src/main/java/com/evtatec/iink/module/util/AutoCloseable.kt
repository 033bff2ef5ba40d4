/*
 * Builds an AutoCloseableDelegate, with no initial value and no callback by default.
 */
package com.evtatec.iink.module.util

fun <T : AutoCloseable> autoCloseable(closeable: T? = null, onUpdate: ((T?) -> Unit)? = null) = AutoCloseableDelegate(closeable, onUpdate)
