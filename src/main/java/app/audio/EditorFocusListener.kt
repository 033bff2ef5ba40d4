/*
 * Declares the calls a fill-in view makes to its host: focus on a blank, edits with whether every
 * blank is answered, hint counts, and the hint type. FillBlankView sends the hint types 1, 2, 5
 * and 6.
 */
package app.audio

import com.evtano.innerkeyboard.InnerEditText

/** What a fill-in-the-blank view tells its host about the blanks being typed into. */
interface EditorFocusListener {
    fun onFocusChanged(text: InnerEditText, hasFocus: Boolean)

    /** The blanks were edited; checked tells whether every blank now has an answer. */
    fun onAnswerSubmitted(checked: Boolean)

    /** Entry counts for the hint (CardAdapter.showInputHint: entries, equal signs, equal signs allowed, total); blanks have none. */
    fun onInputHint(left: Int, top: Int, right: Int, bottom: Int)

    /** The kind of hint to show for the focused blank (1 when no blank is focused). */
    fun onHintTypeChanged(type: Int)
}
