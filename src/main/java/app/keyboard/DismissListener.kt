/*
 * Runs when the dialog is dismissed and picks its action by kind: 0 notifies a KeyboardListener,
 * any other kind shows a CardFragment's pager.
 */
package app.keyboard

import android.content.DialogInterface
import android.view.View

import com.evtano.learn.ui.card.CardFragment

class DismissListener(
	@JvmField val kind: Int,
	@JvmField val listener: Any?
): DialogInterface.OnDismissListener {
	override fun onDismiss(dialog: DialogInterface?) {
		when(kind) {
			// A null listener makes this a no-op.
			0 -> (listener as KeyboardListener?)?.onDismiss()
			else -> {
				(listener as CardFragment).let { fragment ->
					fragment.binding?.pager?.visibility = View.VISIBLE
				}
			}
		}
	}
}
