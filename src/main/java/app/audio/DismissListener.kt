/*
 * Adapts a Kotlin lambda to PopupWindow's dismiss callback, running it each time the popup closes.
 */
package app.audio

import android.widget.PopupWindow

class DismissListener(val onDismiss: () -> Unit): PopupWindow.OnDismissListener {

    override fun onDismiss() {
        onDismiss.invoke()
    }
}
