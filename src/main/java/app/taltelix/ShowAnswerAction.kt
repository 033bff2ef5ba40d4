/*
 * On click, calls showAnswer with true on the quiz page.
 */
package app.taltelix

import android.view.View

internal class ShowAnswerAction(
    private val fragment: QuizPageFragment
) : Function1<View, Unit> {
    override operator fun invoke(it: View) {
        fragment.showAnswer(true)
    }
}
