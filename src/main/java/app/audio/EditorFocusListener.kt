package app.audio

import com.evtano.innerkeyboard.InnerEditText

/**
 * What the blanks of a fill-in question tell their screen. The screens implement one name or the
 * other of each pair; the blanks call the first, which hands on to the others.
 */
interface EditorFocusListener {
    /** A blank's field got or lost focus. */
    fun onFocusChanged(text: InnerEditText, hasFocus: Boolean) = onEditorFocusChanged(text, hasFocus)
    fun onEditorFocusChanged(editText: InnerEditText, hasFocus: Boolean) {}

    /** Whether any blank holds an answer now. */
    fun onCompletionChanged(complete: Boolean) {
        onAnswerSubmitted(complete)
        onCheckStateChanged(complete)
    }
    fun onAnswerSubmitted(checked: Boolean) {}
    fun onCheckStateChanged(isChecked: Boolean) {}

    /** The hint for the focused blank: 1 none, 2 pinyin, 5 an option, 6 a number. */
    fun onIndexChanged(index: Int) {
        onHintTypeChanged(index)
        onPositionChanged(index)
    }
    fun onHintTypeChanged(type: Int) {}
    fun onPositionChanged(position: Int) {}

    /**
     * The typing count of a blank answered by initials: characters taken, characters refused,
     * the blank's length and the blanks' count.
     */
    fun onInputHint(left: Int, top: Int, right: Int, bottom: Int) = onLayoutChanged(left, top, right, bottom)
    fun onLayoutChanged(left: Int, top: Int, right: Int, bottom: Int) {}
}
