/*
 * Exposes a screen's tools so a caller can reset each of them in turn.
 */
package toolbar

/** A screen holding input tools; dispatch kind 3 resets every one of them. */
interface ToolHost {
    fun tools(): List<Tool>

    interface Tool {
        fun reset()
    }
}
