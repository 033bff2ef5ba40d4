/*
 * Refresh action that calls refresh on the exam statistics fragment.
 */
package app.exam.ui

import android.view.View
import com.evtano.learn.ui.exam.ExamStatFragment

class ExamStatRefreshAction(private val fragment: ExamStatFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.refresh()
    }
}
