/*
 * Click handler that dismisses its dialog; the clicked view is ignored.
 */
package app.account

import android.view.View
import androidx.appcompat.app.AlertDialog

class DismissDialogClick(private val dialog: AlertDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
