/*
 * Posted by showQuestion: refreshes the item at position with a BlankRefreshEvent payload, then
 * rebinds the page and toolbar bindings to the current quiz.
 */
package app.taltelix

import androidx.viewpager2.widget.ViewPager2
import app.databinding.QuizPagerBinding2
import app.event.BlankRefreshEvent

class PageUpdateRunnable(
    val pager: ViewPager2,
    val position: Int,
    val binding: QuizPagerBinding2,
    val quizPage: QuizPageFragment,
) : Runnable {
    override fun run() {
        pager.adapter?.notifyItemChanged(position, BlankRefreshEvent())
        binding.quiz = quizPage.currentQuiz()
        quizPage.toolbarBinding?.quiz = quizPage.currentQuiz()
    }
}
