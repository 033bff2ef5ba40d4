/*
 * Declares only Callback, whose invoke takes one untyped, nullable argument.
 */
package app.callbacks

/** Listeners told of an event one by one: a Callback is run on each listener. */
object CallbackList {
    interface Callback {
        fun invoke(p1: Any?)
    }
}
