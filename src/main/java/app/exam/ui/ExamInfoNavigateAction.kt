/*
 * Click handler that navigates from the exam info screen along the action_to_exam navigation
 * action, passing no arguments.
 */
package app.exam.ui

import android.view.View
import androidx.navigation.fragment.findNavController
import com.evtano.learn.R
import com.evtano.learn.ui.exam.ExamInfoFragment

class ExamInfoNavigateAction(private val fragment: ExamInfoFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.findNavController()
            .navigate(R.id.action_to_exam, null)
    }
}
