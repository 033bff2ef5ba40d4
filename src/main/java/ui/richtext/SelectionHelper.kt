/*
 * Lets list code ask whether a row position can be selected.
 */
package ui.richtext

object SelectionHelper {
    /** A list whose rows at some positions are headings (e.g. a category or a level) rather than entries. */
    interface Selectable {
        fun isSelectableAt(position: Int): Boolean
    }
}
