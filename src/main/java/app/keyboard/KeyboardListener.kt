/*
 * Implemented by hosts; the dismiss branch of KeyboardCallbacks is one caller of onDismiss.
 */
package app.keyboard

/** Tells the host the in-app keyboard's height as it opens and that it closed. */
interface KeyboardListener {
    fun onHeightChanged(height: Int)

    fun onDismiss()
}
