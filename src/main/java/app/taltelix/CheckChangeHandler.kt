package app.taltelix

import android.widget.CompoundButton
import com.evtano.learn.ui.quiz.TalteLixActivity
import com.evtano.learn.ui.quiz.QuizBrowseFragment

/**
 * kind 0 expects target to be an TalteLixActivity; any other kind expects a QuizBrowseFragment,
 * and a mismatch fails the cast.
 */
class CheckChangeHandler(private val kind: Int, private val target: Any) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(v: CompoundButton, b: Boolean) {
        when (kind) {
            0 -> {
                val activity = target as TalteLixActivity
                // The checked state becomes the not-practice filter before the reload.
                activity.queryParam.notPractice = b
                activity.loadQuizzes(false)
            }
            else -> {
                // Start over from the first page.
                val fragment = target as QuizBrowseFragment
                // Items are cleared before resetting the page so the reload does not append to old
                // results.
                fragment.adapter.b.clear()
                fragment.page = 0
                fragment.loadData()
            }
        }
    }
}
