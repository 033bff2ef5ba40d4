/*
 * Turns one Char into a one-character String.
 */
package app.text

/** A character as the text appended for it. */
object CharFormatter {
    @JvmStatic
    fun format(c: Char): String = c.toString()
}
