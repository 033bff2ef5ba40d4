/*
 * Hosts a bottom-anchored, non-focusable dialog around an inflated keyboard view and turns key
 * presses into edits on one weakly held target field. setTarget must run before any key has an
 * effect. dismiss clears the reference, so later presses are ignored until a field sets itself as
 * the target again. Keys become key events or inserted labels, and a shift toggle relabels digits
 * and punctuation through keyLabel.
 */
package app.keyboard

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager

import com.evtano.innerkeyboard.InnerEditText
import com.evtano.learn.R

import app.databinding.KeyboardBinding
import androidx.core.content.ContextCompat as Drawables

import java.lang.ref.WeakReference

class InnerKeyboardDialog(context: Context) : Dialog(context, R.style.NoFrameDialog), KeyboardView.OnKeyboardActionListener {
	
	/**
	 * Held weakly, so the dialog keeps no strong reference to the field.
	 */
	@JvmField
	var targetEditText: WeakReference<InnerEditText>? = null
	lateinit var _binding: KeyboardBinding
	lateinit var _keyboard: Keyboard
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		_binding = KeyboardBinding.inflate(LayoutInflater.from(context))
		setContentView(_binding.root)
		
		// Built in onCreate, so _keyboard and _binding exist only after the dialog is first
		// created; key handling relies on that.
		_keyboard = Keyboard(context, R.xml.inner_keyboard)
		with(_binding.keyboardView) {
			keyboard = this@InnerKeyboardDialog._keyboard
			isPreviewEnabled = false
			setOnKeyboardActionListener(this@InnerKeyboardDialog)
		}
	}
	
	override fun onStart() {
		super.onStart()
		window?.apply {
			val layoutParams = attributes.also {
				it.gravity = Gravity.BOTTOM
				it.width = ViewGroup.LayoutParams.MATCH_PARENT
				// The window is not focusable, so focus and the cursor stay in the field beneath
				// it; this assignment replaces any other flags.
				it.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
			}
			attributes = layoutParams
			setCanceledOnTouchOutside(false)
			setWindowAnimations(R.style.KeyboardAnimation)
		}
	}
	
	override fun onKey(primaryCode: Int, keyCodes: IntArray) {
		// A cleared or collected target turns every key into a no-op.
		targetEditText?.get()?.let {
			when (primaryCode) {
				Keyboard.KEYCODE_DELETE -> sendKeyEvent(KeyEvent.KEYCODE_DEL)
				// the mode-change key works as this keyboard's shift key
				Keyboard.KEYCODE_MODE_CHANGE -> {
					_keyboard.setShifted(!_keyboard.isShifted)
					// Relabels only the keys whose first code keyLabel maps; the mode-change key
					// swaps its icon instead, and all other keys keep their labels.
					_keyboard.keys.forEach lit@{ key ->
						val keyCode = key.codes.first()
						when (keyCode) {
							Keyboard.KEYCODE_MODE_CHANGE -> {
								key.icon = Drawables.getDrawable(
										context,
										if (_keyboard.isShifted) R.drawable.keyboard_shift_on else R.drawable.keyboard_shift_off
								)
							}
							39, 44, 46, in 48..57 -> {
								key.label = keyLabel(keyCode, _keyboard.isShifted, keyCode.toChar())
							}
						}
					}
					// Forces a redraw so the new labels and icon appear.
					_binding.keyboardView.invalidateAllKeys()
				}
				Keyboard.KEYCODE_CANCEL -> dismiss()
				// Enter and space go to the activity rather than the field; if the context is not
				// an Activity, the key is dropped.
				13 -> {
					((it.context as? Activity) ?: return).let { activity ->
						activity.dispatchKeyEvent(
								KeyEvent(
										KeyEvent.ACTION_DOWN,
										KeyEvent.KEYCODE_ENTER
								)
						)
					}
				}
				32 -> {
					((it.context as? Activity) ?: return).let { activity ->
						activity.dispatchKeyEvent(
								KeyEvent(
										KeyEvent.ACTION_DOWN,
										KeyEvent.KEYCODE_SPACE
								)
						)
					}
				}
				60 -> sendKeyEvent(KeyEvent.KEYCODE_DPAD_LEFT)
				62 -> sendKeyEvent(KeyEvent.KEYCODE_DPAD_RIGHT)
				in 49..57 -> if (!_keyboard.isShifted)
					sendKeyEvent(primaryCode-49+KeyEvent.KEYCODE_1)
				else
					insertKeyLabel(it, this, primaryCode)
				else -> insertKeyLabel(it, this, primaryCode)
			}
		}
	}
	
	/**
	 * Sends only the down event to the current target, and nothing when there is no target.
	 */
	fun sendKeyEvent(keyCode: Int) {
		targetEditText?.get()?.dispatchKeyEvent(
				KeyEvent(
						KeyEvent.ACTION_DOWN,
						keyCode
				)
		)
	}
	
	override fun onPress(i: Int) {
	}
	
	override fun onRelease(i: Int) {
	}
	
	override fun onText(text: CharSequence) {
	}
	
	override fun swipeLeft() {
	}
	
	override fun swipeRight() {
	}
	
	override fun swipeDown() {
	}
	
	override fun swipeUp() {
	}
	
	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		dismiss()
	}
	
	fun setTarget(target: InnerEditText) {
		// Setting the same field again keeps the existing reference.
		if (target != targetEditText?.get()) {
			targetEditText?.clear()
			targetEditText = WeakReference(target)
		}
	}
	
	override fun dismiss() {
		super.dismiss()
		// Cleared after super.dismiss(), so the next show needs a setTarget call, which the focus
		// listener makes before showing.
		targetEditText?.clear()
	}
	
	companion object {
		@JvmStatic
		fun insertKeyLabel(
				newText: InnerEditText,
				newDialog: InnerKeyboardDialog,
				primaryCode: Int
		) {
			newText.apply {
				// Inserts at selectionStart only when userInput holds; any selected range stays in
				// place and the label goes before it.
				if (userInput) text?.insert(
						selectionStart,
						keyLabel(primaryCode, newDialog._keyboard.isShifted, primaryCode.toChar())
				)
			}
		}
		
		@JvmStatic
		fun keyLabel(keyCode: Int, safeKeyboardIsShifted: Boolean, default: Char) =
			when (keyCode) {
				49 -> if (safeKeyboardIsShifted) "!" else "1"
				50 -> if (safeKeyboardIsShifted) "(" else "2"
				51 -> if (safeKeyboardIsShifted) ")" else "3"
				52 -> if (safeKeyboardIsShifted) "%" else "4"
				53 -> if (safeKeyboardIsShifted) "^" else "5"
				54 -> if (safeKeyboardIsShifted) "+" else "6"
				55 -> if (safeKeyboardIsShifted) "-" else "7"
				56 -> if (safeKeyboardIsShifted) "*" else "8"
				57 -> if (safeKeyboardIsShifted) "/" else "9"
				48 -> if (safeKeyboardIsShifted) "=" else "0"
				44 -> if (safeKeyboardIsShifted) "<" else ","
				46 -> if (safeKeyboardIsShifted) ">" else "."
				39 -> if (safeKeyboardIsShifted) ":" else "'"
				else -> if (safeKeyboardIsShifted)
					default.toString().uppercase()
				else default.toString().lowercase()
			}
	}
}
