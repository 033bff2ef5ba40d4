/*
 * Back button handler that asks the browse fragment to show its exit dialog.
 */
package app.exam.ui

import android.view.View
import com.evtano.learn.ui.exam.ExamBrowseFragment

class ExamBrowseBackAction(private val fragment: ExamBrowseFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.showExitDialog()
    }
}
