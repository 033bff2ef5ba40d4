package app.account

import android.view.View
import androidx.appcompat.app.AlertDialog as b_2

class CloseDialogClick(private val dialog: b_2) : (View) -> Unit {
    /**
     * Ignores the clicked view and dismisses the dialog given at construction.
     */
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
