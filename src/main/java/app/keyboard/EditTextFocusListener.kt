/*
 * Shows and hides the shared keyboard dialog as an edit field gains or loses focus. Losing focus
 * posts a dismiss 200 ms later, tagged with the dialog. Gaining focus on any field bound to the
 * same dialog cancels that dismiss first, so the dialog stays open while focus moves between
 * fields.
 */
package app.keyboard

import android.app.Activity
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View

import com.evtano.innerkeyboard.InnerEditText

import app.util.hideSoftInputFromWindow

class EditTextFocusListener(
		@JvmField val callback: ((Boolean) -> Unit)?,
		@JvmField val editTextView: InnerEditText,
		@JvmField val editText: InnerEditText,
		@JvmField val dialog: InnerKeyboardDialog
) : View.OnFocusChangeListener {
	override fun onFocusChange(v: View?, hasFocus: Boolean) {
		callback?.invoke(hasFocus)
		if (hasFocus) {
			if (!editTextView.isAttachedToWindow)
				return
			// Example: field A loses focus at t and schedules a dismiss for t+200 ms; field B
			// gains focus at t+50 and removes it.
			dismissHandler.removeCallbacksAndMessages(dialog)
			dialog.setTarget(
					editText
			)
			editText.setSelection(editText.length())
			val keyboardContext = editText.context
			(keyboardContext as? Activity)?.hideSoftInputFromWindow()
			// no on-screen keyboard while a hardware keyboard is present
			if (!dialog.isShowing && keyboardContext.resources.configuration.keyboard != Configuration.KEYBOARD_QWERTY)
				dialog.show()
		} else
			dismissHandler.postAtTime(
					{ dialog.dismiss() },
					dialog,
					SystemClock.uptimeMillis() + 200
			)
	}
	
	/**
	 * Every listener shares this main-looper handler; the dialog token limits removals to that
	 * dialog's dismisses.
	 */
	private companion object {
		private val dismissHandler = Handler(Looper.getMainLooper())
	}
	
}
