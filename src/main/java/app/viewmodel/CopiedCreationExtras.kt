@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A [CreationExtras] that starts with a copy of another instance's entries.
 *
 * @param initialExtras [CreationExtras] to be taken from to fill in the map.
 */
class CopiedCreationExtras(
    initialExtras: CreationExtras,
) : CreationExtras() {
    constructor(defaultsMask: Int) : this(CreationExtras.Empty)

    /**
     * Copies the entries present in initialExtras at construction time.
     */
    init {
        (this as CreationExtras).map.putAll(initialExtras.map)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Key<T>): T? = (this as CreationExtras).map[key] as T?
}
