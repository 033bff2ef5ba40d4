/*
 * position returns the key code itself, with no conversion.
 */
package app.event

/** Payload carrying the key code of a key pressed to pick an option (digits 1-9, letters A-Z). */
class SortMoveEvent(val keyCode: Int) {
    val position: Int get() = keyCode
}
