/*
 * Sends a click to the host activity's back dispatcher; nothing happens when the fragment has no
 * activity.
 */
package app.taltelix

import android.view.View

internal class BackClickListener(
    private val fragment: QuizPageFragment
) : Function1<View, Unit> {
    override operator fun invoke(it: View) {
        val activity = fragment.activity
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
