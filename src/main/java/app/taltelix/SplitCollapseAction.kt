/*
 * Collapses the split layout on click; when there is no binding or no split layout, nothing
 * happens.
 */
package app.taltelix

import android.view.View

internal class SplitCollapseAction(
    private val fragment: QuizPageFragment
) : Function1<View, Unit> {
    override operator fun invoke(it: View) {
        with(fragment) {
            binding?.splitLayout?.collapse()
        }
    }
}
