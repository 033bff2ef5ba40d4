/*
 * The pressed button (which) is ignored, and every press only dismisses the dialog.
 */
package app.exam.ui

import android.content.DialogInterface

/** Closes the dialog and does nothing else. */
class CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
