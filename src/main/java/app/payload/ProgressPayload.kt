/*
 * a and b are read-only aliases of count and total.
 */
package app.payload

/** Playback payload: position [count] of [total] (ms). */
class ProgressPayload(val count: Int, val total: Int) {
    val a: Int get() = count
    val b: Int get() = total
}
