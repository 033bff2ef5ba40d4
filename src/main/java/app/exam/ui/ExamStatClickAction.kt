/*
 * Click handler that asks the exam statistics fragment to refresh.
 */
package app.exam.ui

import android.view.View
import com.evtano.learn.ui.exam.ExamStatFragment

class ExamStatClickAction(private val fragment: ExamStatFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.refresh()
    }
}
