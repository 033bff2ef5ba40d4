/*
 * Turns IME editor actions from a blank's input field into focus moves on the owning
 * FillBlankView: the Next action (5) moves forward and the Previous action (7) moves backward,
 * both starting from this binding's root view.
 */
package app.audio

import android.view.KeyEvent
import android.widget.TextView
import app.databinding.InnerInputBindingBase

class EditorActionListener(
    private val owner: FillBlankView,
    private val binding: InnerInputBindingBase
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        var handled = true
        // An action id of 0 skips the switch and is still reported as handled; any id other than
        // 0, 5 or 7 reports false.
        if (actionId != 0) {
            val root = this.binding.root
            when (actionId) {
                5 -> {
                    this.owner.moveFocus(root, true)
                }

                7 -> {
                    this.owner.moveFocus(root, false)
                }

                else -> handled = false
            }
        }
        return handled
    }
}
