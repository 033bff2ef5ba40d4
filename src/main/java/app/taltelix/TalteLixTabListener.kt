package app.taltelix

import com.google.android.material.tabs.TabLayout
import com.evtano.learn.ui.quiz.TalteLixActivity

/** Adjusts subject filter. */
class TalteLixTabListener(private val activity: TalteLixActivity) : TabLayout.d_2 {

    override fun a(tab: TabLayout.g_2?) {}

    /**
     * Only selection reloads; a tab without a Long id sets the subject filter to null.
     */
    override fun b(tab: TabLayout.g_2?) {
        activity.queryParam.subjectId = tab?.a as? Long
        activity.loadQuizzes(false)
    }

    override fun c(tab: TabLayout.g_2?) {}
}
