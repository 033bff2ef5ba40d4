/*
 * On click, hides the chat fragment in a child-fragment transaction, which is committed
 * asynchronously, and then shows the bottom bar of the quiz page.
 */
package app.taltelix

import android.view.View

internal class ShowStatAction(
    private val fragment: QuizPageFragment
) : Function1<View, Unit> {
    override operator fun invoke(it: View) {
        with(fragment) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.hide(chatFragment)
            transaction.commit()
            setBottomBarVisible(true)
        }
    }
}
