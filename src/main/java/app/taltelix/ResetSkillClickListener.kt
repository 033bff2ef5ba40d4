/*
 * Asks for confirmation in a dialog titled with the reset prompt: cancel only closes it, and OK
 * hands the click to a DialogClickListener built with 3 and the stat fragment.
 */
package app.taltelix

import app.card.actions.DialogClickListener
import android.view.View
import com.evtano.learn.R
import com.evtano.learn.ui.quiz.QuizStatFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

internal class ResetSkillClickListener(
    private val fragment: QuizStatFragment
) : Function1<View, Unit> {
    override operator fun invoke(it: View) {
        MaterialAlertDialogBuilder(fragment.requireContext()).apply {
            setTitle(R.string.reset_skill_confirm)
            // The empty lambda gives cancel no action beyond the dialog closing.
            setNegativeButton(R.string.cancel) { _, _ -> }
                .setPositiveButton(R.string.ok, DialogClickListener(3, fragment))
                .show()
        }
    }
}
