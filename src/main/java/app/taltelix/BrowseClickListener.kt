/*
 * On click, navigates along the stat-to-browse action with no arguments, starting from the given
 * stat fragment.
 */
package app.taltelix

import android.view.View
import com.evtano.learn.R
import com.evtano.learn.ui.quiz.QuizStatFragment

internal class BrowseClickListener(
    private val fragment: QuizStatFragment
) : Function1<View, Unit> {
    override operator fun invoke(it: View) {
        androidx.activity.k_2.r(fragment).navigate(R.id.action_stat_to_browse, null)
    }
}
