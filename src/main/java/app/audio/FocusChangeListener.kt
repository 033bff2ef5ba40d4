/*
 * On focus gain, puts the cursor after the text of one blank's InnerEditText; every focus change,
 * gained or lost, is then forwarded to the owner's listener when one is set.
 */
package app.audio

import android.view.View
import com.evtano.innerkeyboard.InnerEditText

internal class FocusChangeListener(
    private val editText: InnerEditText,
    private val owner: FillBlankView
) : View.OnFocusChangeListener {

    override fun onFocusChange(
        view: View,
        focused: Boolean
    ) {
        if (focused) {
            this.editText.setSelection(this.editText.length())
        }

        val listener = this.owner.listener
        if (listener != null) {
            listener.onFocusChanged(this.editText, focused)
        }
    }
}
