package app.keyboard

import com.evtano.innerkeyboard.InnerEditText

/** Types into this field with [dialog] instead of the system keyboard (see InnerKeyboardBinder.bind). */
fun InnerEditText.bind(dialog: InnerKeyboardDialog, callback: ((Boolean) -> Unit)?, listener: KeyboardListener?) =
    InnerKeyboardBinder.bind(this, dialog, callback, listener)
