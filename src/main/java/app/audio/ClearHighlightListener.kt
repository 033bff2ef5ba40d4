/*
 * On popup dismiss, removes every background-colour span across the TextView's whole text through
 * setHighlight.
 */
package app.audio

import android.widget.PopupWindow
import android.widget.TextView

class ClearHighlightListener(
    private val helper: TextHighlighter,
    private val textView: TextView
) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        TextHighlighter.setHighlight(textView, 0, textView.length(), false)
    }
}
