/*
 * Handles hardware keys for one blank of a FillBlankView, acting only on key-down outside review
 * mode and for non-LaTeX input. Digits pick an option, while arrows, Tab and Space move focus
 * between blanks at the text edges. Delete at the start is swallowed, and elsewhere it first
 * resets this position's attempt.
 */
package app.audio

import android.view.KeyEvent
import android.view.View
import com.evtano.innerkeyboard.InnerEditText
import com.evtano.learn.model.FillBlank
import app.databinding.InnerInputBindingBase

internal class KeyHandler(
    private val position: Int,
    private val editText: InnerEditText,
    private val binding: InnerInputBindingBase,
    private val applied: InnerInputBindingBase,
    private val item: FillBlank,
    private val owner: FillBlankView
) : View.OnKeyListener {

    override fun onKey(
        view: View?,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        var consumed = false
        if (!this.owner.reviewMode) {
            val input = this.item.input
            // An action of 0 is ACTION_DOWN, so each press acts once; a null input counts as not
            // LaTeX.
            if (input?.isLaTeX != true && event.action == 0) {
                val root = this.binding.root
                when (keyCode) {
                    8, 9, 10, 11, 12, 13, 14, 15, 16 -> {
                        if (this.item.input?.type == "option") {
                            // KEYCODE_1..KEYCODE_9 are 8..16, so index runs 0..8; e.g. key 3 (code
                            // 10) selects options[2]. An index past the options list changes
                            // nothing but still consumes the key.
                            val index = keyCode - 8
                            val holder = this.applied.et
                            val options = this.item.input?.options
                            if (options != null && index in options.indices) {
                                val selected = options[index]
                                holder.setText(selected)
                                holder.setSelection(selected.length)
                            }
                            consumed = true
                        }
                    }

                    21 -> {
                        // Left arrow leaves the blank only with the cursor at position 0;
                        // otherwise it is not consumed and moves the cursor normally.
                        if (this.editText.selectionStart == 0) {
                            this.owner.moveFocus(root, false)
                            consumed = true
                        }
                    }

                    22 -> {
                        if (this.editText.selectionEnd == this.editText.length()) {
                            this.owner.moveFocus(root, true)
                            consumed = true
                        }
                    }

                    61 -> {
                        // Tab always moves focus and is consumed; with Shift held it moves
                        // backward.
                        this.owner.moveFocus(root, !event.isShiftPressed)
                        consumed = true
                    }

                    62 -> {
                        val input = this.item.input
                        // Space jumps ahead only when the input has a length hint and the cursor
                        // has reached the length of the applied binding's placeholder text.
                        if (input?.lenHint == true && this.editText.selectionEnd == this.applied.placeholder.length()) {
                            this.owner.moveFocus(root, true)
                            consumed = true
                        }
                    }

                    else -> {
                        // Delete at position 0 is always consumed and moves back only in read-only
                        // mode; elsewhere it resets this position's attempt and returns false, so
                        // the editor still deletes the character.
                        if (keyCode == 67) {
                            if (this.editText.selectionStart == 0) {
                                if (this.owner.readOnly) {
                                    this.owner.moveFocus(root, false)
                                }
                                consumed = true
                            } else {
                                this.owner.resetAttemptAt(this.position)
                            }
                        }
                    }
                }
            }
        }

        return consumed
    }
}
