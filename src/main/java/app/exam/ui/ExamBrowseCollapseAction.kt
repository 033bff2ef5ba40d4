/*
 * Click handler that tells the browse fragment to collapse by calling setExpanded(false).
 */
package app.exam.ui

import android.view.View
import com.evtano.learn.ui.exam.ExamBrowseFragment

class ExamBrowseCollapseAction(private val fragment: ExamBrowseFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.setExpanded(false)
    }
}
