/*
 * Passes a click on the stat screen to the activity's back dispatcher, and does nothing while the
 * fragment has no activity.
 */
package app.taltelix

import android.view.View
import com.evtano.learn.ui.quiz.QuizStatFragment

internal class StatBackClickListener(
    private val fragment: QuizStatFragment
) : Function1<View, Unit> {
    override operator fun invoke(it: View) {
        val activity = fragment.activity
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
