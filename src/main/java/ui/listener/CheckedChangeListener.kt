/*
 * Type 0 forwards the event to the listener currently set on a Chip. Type 1 switches the
 * MeFragment accent to "us". Any other type sets the activity's latest-month filter and reloads
 * quizzes. view is cast to the target for the type, so a mismatched pair throws
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package ui.listener

import android.widget.CompoundButton
import app.account.MeFragment
import com.google.android.material.chip.Chip
import com.evtano.learn.ui.quiz.TalteLixActivity

/**
 * Shared checked-change listener; [type] selects which target handles the event.
 */
class CheckedChangeListener(
    val type: Int,
    val view: Any
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                val listener = (view as Chip).onCheckedChangeListener
                listener?.onCheckedChanged(buttonView, isChecked)
            }
            1 -> {
                val fragment = view as MeFragment
                // Changes made while the button is not pressed, as from setChecked in code, and
                // unchecking are ignored.
                if (buttonView.isPressed && isChecked)
                    fragment.meViewModel.updateAccent("us")
            }
            else -> {
                val activity = view as TalteLixActivity

                activity.queryParam.setLatestMonth(isChecked)
                // isLoadMore = false reloads the list from the start rather than appending.
                activity.loadQuizzes(isLoadMore = false)
            }
        }
    }
}
