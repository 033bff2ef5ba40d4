/*
 * Declares the callbacks a session listener receives, one for each event, plus prepare and execute
 * steps; EventInfo is an empty nested class.
 */
package app.action

/** A listener of a session's events, each told through the callback of its event. */
interface ActionTarget {
    fun onStarted()
    fun onStopped()
    fun onUpdated()
    fun onLoaded()
    fun onReleased()
    fun onReset()
    fun onPrepared()
    fun onCleared()
    fun onEvent()
    fun prepare()
    fun execute()

    /** The source of the events told to the listeners. */
    class EventInfo
}
