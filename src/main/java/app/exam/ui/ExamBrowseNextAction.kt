/*
 * Next button handler that makes the browse fragment show the following question.
 */
package app.exam.ui

import android.view.View
import com.evtano.learn.ui.exam.ExamBrowseFragment

class ExamBrowseNextAction(private val fragment: ExamBrowseFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.showNextQuestion()
    }
}
