/*
 * Holds only the Receiver contract; the group class itself keeps no listeners or state.
 */
package app.listeners

/** A set of listeners that is told of an event one listener at a time. */
class ListenerGroup {
    /** The event, as done to one listener of the group. */
    interface Receiver<T> {
        fun invoke(listener: T)
    }
}
