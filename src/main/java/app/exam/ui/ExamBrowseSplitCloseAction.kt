/*
 * Calls extend() on the browse fragment's split layout, and does nothing while binding or
 * splitLayout is null.
 */
package app.exam.ui

import android.view.View
import com.evtano.learn.ui.exam.ExamBrowseFragment

class ExamBrowseSplitCloseAction(private val fragment: ExamBrowseFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.binding?.splitLayout?.extend()
    }
}
