/*
 * Reports the keyboard dialog's window height to a KeyboardListener once the dialog is shown;
 * nothing happens when no listener is set.
 */
package app.keyboard

import android.content.DialogInterface

import com.evtano.innerkeyboard.InnerEditText

class DialogShowListener(
		@JvmField val listener: KeyboardListener?,
		@JvmField val dialog: InnerKeyboardDialog,
		@JvmField val editText: InnerEditText
) : DialogInterface.OnShowListener {
	override fun onShow(dialogInterface: DialogInterface?) {
		if (listener != null) {
			// Falls back to 0 before the window or decor view exists; the integer math truncates,
			// so 507 becomes 557.
			val height = dialog.window?.decorView?.height ?: 0
			val locations = IntArray(2)
			editText.getLocationInWindow(
					locations
			)
			// reports the keyboard height with a tenth added
			listener.onHeightChanged(
					height*11/10
			)
		}
	}
}
