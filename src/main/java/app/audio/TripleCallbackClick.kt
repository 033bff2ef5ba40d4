/*
 * Click handler that passes its three fixed strings to the callback and then dismisses the popup;
 * the callback runs first, so it sees the popup still open.
 */
package app.audio

import android.view.View
import android.widget.PopupWindow

class TripleCallbackClick(
    private val callback: (String, String, String) -> Unit,
    private val first: String,
    private val second: String,
    private val third: String,
    private val popup: PopupWindow
) : (View) -> Unit {

    override fun invoke(
        view: View
    ) {
        this.callback.invoke(this.first, this.second, this.third)
        this.popup.dismiss()
    }
}
