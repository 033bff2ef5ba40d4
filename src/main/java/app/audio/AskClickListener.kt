/*
 * Closes the popup first, then passes the title, question and sub-question to the callback in that
 * order.
 */
package app.audio

import android.view.View
import android.widget.PopupWindow

/** "Ask" in the sub-question popup: closes it and hands the sub-question to the tutor. */
class AskClickListener(
    private val askCallback: (String, String, String) -> Unit,
    private val title: String,
    private val ask: String,
    private val subQuestion: String,
    private val window: PopupWindow,
) : (View) -> Unit {
    override fun invoke(view: View) {
        window.dismiss()
        askCallback(title, ask, subQuestion)
    }
}
