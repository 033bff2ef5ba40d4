/*
 * Moves the pager back one page through showQuestion; does nothing on the first page or when the
 * view binding is gone.
 */
package app.taltelix

import android.view.View
import com.evtano.learn.ui.quiz.QuizBrowseFragment

class PreviousPageListener(val fragment: QuizBrowseFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.binding?.pagerQuiz?.let { pager ->
            val index: Int = pager.currentItem - 1
            if (index >= 0) {
                fragment.showQuestion(index)
            }
        }
    }
}
