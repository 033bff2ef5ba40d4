/*
 * Lets a caller refresh a panel's tool controller, if it has one.
 */
package skill

/** A panel with an optional tool controller; dispatch kind 15 refreshes it. */
interface SkillPanel {
    val toolController: ToolController?

    interface ToolController {
        fun refresh()
    }
}
