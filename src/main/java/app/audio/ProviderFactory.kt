package app.audio

import app.keyboard.InnerKeyboardDialog

/**
 * Supplier that builds a fresh InnerKeyboardDialog in the owner view's context on every call.
 */
internal class ProviderFactory(
    private val owner: FillBlankView
) : () -> InnerKeyboardDialog {

    override operator fun invoke(): InnerKeyboardDialog {
        return InnerKeyboardDialog(this.owner.context)
    }
}
