package app.taltelix

/**
 * A screen that handles the branches of the kind-switched observers (CallbackDispatcher,
 * EventDispatcher) it builds with itself as target.
 */
interface KindObserver {
    /** The observed [value] for the branch [kind]. */
    fun onKind(kind: Int, value: Any?)
}
