package app.taltelix

import androidx.lifecycle.Observer
import app.conversation.LoadResult
import app.status.ResultStatus
import app.status.ordinal
import com.evtano.learn.R
import com.evtano.learn.model.Subject
import com.evtano.learn.ui.quiz.TalteLixActivity
import r5.c_2

/** Reloads quizzes on request and fills the subject tabs from loaded results. */
class TalteLixCallbacks(private val activity: TalteLixActivity) : c_2, Observer<LoadResult<*>> {

    override fun e() {
        activity.loadQuizzes(true)
    }

    override fun onChanged(result: LoadResult<*>) {
        // Compares by ordinal, so reordering ResultStatus entries changes which branch runs.
        val status = result.loadStatus.ordinal
        when (status) {
            // The first status needs no handling here.
            0 -> {}
            ResultStatus.SUCCESS.ordinal -> {
                val tabLayout = activity.binding.tabLayout
                // The first tab added is the "all" tab; it carries no subject id, so selecting it
                // clears the filter.
                val tab = tabLayout.newTab()
                tab.setText(activity.getText(R.string.all))
                // A tab is selected only when the layout had no tabs yet, so the first added tab
                // becomes selected.
                tabLayout.addTab(tab, tabLayout.tabCount == 0)
                @Suppress("UNCHECKED_CAST")
                val subjects = result.data as List<Subject>?
                subjects?.forEach { subject ->
                    val t = tabLayout.newTab()
                    t.setText(subject.name)
                    // The subject id is stored on the tab and read back by TalteLixTabListener as
                    // the filter.
                    t.tag = subject.id
                    tabLayout.addTab(t, tabLayout.tabCount == 0)
                }
                // The listener is added after the tabs, so adding them does not trigger loads.
                tabLayout.addOnTabSelectedListener(TalteLixTabListener(activity))
            }
            else -> {
                // Any status other than the first and SUCCESS ends loading and shows the result
                // message.
                activity.hideLoading(result.message)
            }
        }
    }
}
