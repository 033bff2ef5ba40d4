/*
 * Finishes the host activity; a detached fragment has no activity, so the click then does nothing.
 */
package actions

import android.view.View
import com.evtano.learn.ui.exam.ExamInfoFragment

/** Closes the exam from its information page. */
class ExamInfoCloseAction(private val fragment: ExamInfoFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.activity?.finish()
    }
}
