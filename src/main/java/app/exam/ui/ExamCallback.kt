/*
 * Finishes the fragment's activity; while the fragment is detached, activity is null and nothing
 * happens.
 */
package app.exam.ui

import com.evtano.learn.ui.exam.ExamFragment

/** Leaves the exam once its current page is saved; the answers so far stay cached for its next opening. */
class ExamCallback(private val fragment: ExamFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.finish()
    }
}
