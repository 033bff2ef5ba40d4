/*
 * Handles a tap on the next control: moves one page forward when a later page exists, calling
 * onLastQuestion when there are more questions than pages and the new page is second-to-last;
 * otherwise calls k_2.s with the fragment.
 */
package app.taltelix

import android.view.View
import androidx.activity.k_2
import com.evtano.learn.ui.quiz.QuizBrowseFragment

class NextPageListener(val fragment: QuizBrowseFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.binding?.pagerQuiz?.let { pager ->
            if (pager.currentItem + 1 < fragment.adapter.itemCount) {
                fragment.showQuestion(pager.currentItem + 1)
                if (fragment.questionCount > fragment.adapter.itemCount
                    && pager.currentItem + 2 == fragment.adapter.itemCount
                ) {
                    fragment.onLastQuestion()
                }
            } else {
                k_2.s(fragment)
            }
        }
    }
}
