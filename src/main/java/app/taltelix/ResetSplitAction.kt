/*
 * On click, shows the split view and hides the bottom bar of the quiz page.
 */
package app.taltelix

import android.view.View

internal class ResetSplitAction(
    private val fragment: QuizPageFragment
) : Function1<View, Unit> {
    override operator fun invoke(it: View) {
        with(fragment) {
            setSplitVisible(true)
            setBottomBarVisible(false)
        }
    }
}
