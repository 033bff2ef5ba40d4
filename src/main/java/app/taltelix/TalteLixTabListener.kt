/*
 * Turns a tab selection into the activity's subject filter and reloads the quizzes.
 */
package app.taltelix

import com.google.android.material.tabs.TabLayout
import com.evtano.learn.ui.quiz.TalteLixActivity

/** Adjusts subject filter. */
class TalteLixTabListener(private val activity: TalteLixActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab, or a tag that is not a Long, sets the filter to null.
        activity.queryParam.subjectId = tab?.tag as? Long
        activity.loadQuizzes(false)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
}
