/*
 * Runs checkAnswer on the quiz page each time the view is clicked.
 */
package app.taltelix

import android.view.View

internal class ViewClickAction(
    private val fragment: QuizPageFragment
) : Function1<View, Unit> {
    override operator fun invoke(it: View) {
        fragment.checkAnswer()
    }
}
