package app.keyboard

/** Told when the in-app keyboard opens (with its height) and closes, so a screen can make room for it. */
interface KeyboardListener {
    fun onHeightChanged(height: Int) = onKeyboardHeightChanged(height)

    fun onKeyboardHeightChanged(height: Int) {}

    fun onDismiss()
}
