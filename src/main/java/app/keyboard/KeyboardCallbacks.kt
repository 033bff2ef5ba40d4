/*
 * Each object acts either as a click listener (kind 2) or as a dismiss listener (kind 0). Calling
 * the other method, or building it with any other kind, throws IllegalArgumentException.
 */
package app.keyboard

import android.content.DialogInterface
import android.view.View
import com.evtano.innerkeyboard.InnerEditText

/**
 * The keyboard binder's callbacks, built as AdapterClickListener(2, field, dialog) and
 * DismissListener(0, listener) in InnerKeyboardBinder; those shared classes can't be built yet
 * (their other branches need the outline and card screens), so the binder imports this one under
 * their names. Click 2: a tap on the focused field opens the keyboard again once it was closed.
 * Dismiss 0: the keyboard closed, which the field's KeyboardListener is told.
 */
class KeyboardCallbacks(val kind: Int, val primary: Any?, val secondary: Any? = null) :
    View.OnClickListener, DialogInterface.OnDismissListener {

    override fun onClick(v: View) {
        if (kind != 2) throw noBranch()
        val field = primary as InnerEditText
        val dialog = secondary as InnerKeyboardDialog
        // The keyboard reopens only for a focused, attached field whose keyboard is closed, so a
        // repeated tap never shows the dialog twice.
        if (field.isFocused && field.isAttachedToWindow && !dialog.isShowing) {
            // The target is set before show, so the keys go to this field.
            dialog.setTarget(field)
            dialog.show()
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // With a null primary, nobody is told of the dismissal.
        if (kind != 0) throw noBranch()
        (primary as KeyboardListener?)?.onDismiss()
    }

    private fun noBranch() = IllegalArgumentException("KeyboardCallbacks: no callback of kind $kind")
}
