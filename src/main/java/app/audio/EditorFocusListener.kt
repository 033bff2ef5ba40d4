package app.audio

import com.evtano.innerkeyboard.InnerEditText

/** What a fill-in-the-blank view tells its host about the blanks being typed into. */
interface EditorFocusListener {
    fun onFocusChanged(text: InnerEditText, hasFocus: Boolean)

    /** The blanks were edited; checked tells whether every blank now has an answer. */
    fun onAnswerSubmitted(checked: Boolean)

    /** Where the focused blank is, to place the input hint next to it. */
    fun onInputHint(left: Int, top: Int, right: Int, bottom: Int)

    /** The kind of hint to show for the focused blank (1 when no blank is focused). */
    fun onHintTypeChanged(type: Int)
}
