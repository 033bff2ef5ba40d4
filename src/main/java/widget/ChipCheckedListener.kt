/*
 * Reacts to a chip's checked change according to the kind it was built with. For kind 2 the target
 * must be the error-list activity, whose query is updated before the list reloads.
 */
package widget

import android.widget.CompoundButton
import com.evtano.learn.ui.quiz.TalteLixActivity

/**
 * Filter chips built as ChipCheckedListener(kind, target): kind 2 is the error list's "all" chip,
 * which lifts the latest-month limit while checked, then loads the list from the start.
 */
class ChipCheckedListener(private val kind: Int, private val target: Any) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            2 -> {
                // A target of any other class fails here with ClassCastException, on the first
                // change rather than at construction.
                val activity = target as TalteLixActivity
                // Checked clears the limit and unchecked sets it again.
                activity.queryParam.setLatestMonth(!isChecked)
                activity.loadQuizzes(false)
            }
            else -> throw IllegalArgumentException("ChipCheckedListener: no listener of kind $kind")
        }
    }
}
