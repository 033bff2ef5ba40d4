/*
 * Wires one edit field to a shared keyboard dialog. It turns off the system soft input and
 * installs click, focus and detach handlers. It also points the dialog's single show and dismiss
 * listeners at this field's KeyboardListener, replacing any listeners an earlier bind set.
 */
package app.keyboard

import android.view.View

import com.evtano.innerkeyboard.InnerEditText

import app.keyboard.KeyboardCallbacks as AdapterClickListener
import app.keyboard.KeyboardCallbacks as DismissListener

object InnerKeyboardBinder {
	@JvmStatic
	fun bind(
			editText: InnerEditText,
			dialog: InnerKeyboardDialog,
			callback: ((Boolean) -> Unit)?,
			listener: KeyboardListener?,
	) {
		editText.showSoftInputOnFocus =
				false
		editText.isCursorVisible =
				true
		editText.setOnClickListener(
				AdapterClickListener(
						2,
						editText,
						dialog
				)
		)
		// The same field is passed for both views, so the attached check and the new target are
		// always this field.
		editText.onFocusChangeListener =
				EditTextFocusListener(
						callback,
						editText,
						editText,
						dialog
				)
		editText.addOnAttachStateChangeListener(
				object : View.OnAttachStateChangeListener {
					override fun onViewAttachedToWindow(v: View) {
					}
					
					// Detaching the field closes the dialog, which also clears the dialog's
					// target.
					override fun onViewDetachedFromWindow(v: View) {
						dialog.dismiss()
					}
				})
		// take over the dialog unless its current field still has focus
		if (dialog.targetEditText?.get()?.isFocused != true) {
			dialog.setTarget(
					editText
			)
		}
		dialog.setOnShowListener(
				DialogShowListener(
						listener,
						dialog,
						editText
				)
		)
		dialog.setOnDismissListener(
				DismissListener(
						0,
						listener
				)
		)
	}
}
