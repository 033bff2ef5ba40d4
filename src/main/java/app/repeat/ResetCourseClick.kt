/*
 * Click handler that asks for confirmation before resetting the course: the positive button hands
 * off to DialogClickListener with code 2, and cancel only closes the dialog.
 */
package app.repeat

import android.view.View
import com.evtano.learn.R
import com.evtano.learn.ui.lesson.RepeatActivity
import app.card.actions.DialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ResetCourseClick(private val activity: RepeatActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        val ab = MaterialAlertDialogBuilder(activity)
        ab.setTitle(R.string.confirm_reset_course)
        ab.setPositiveButton(R.string.reset_course, DialogClickListener(2, activity))
                .setNegativeButton(R.string.cancel, null)
                .show()
    }
}
