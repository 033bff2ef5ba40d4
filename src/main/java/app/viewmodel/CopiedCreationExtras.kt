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
        a.putAll(initialExtras.a)
    }
}
