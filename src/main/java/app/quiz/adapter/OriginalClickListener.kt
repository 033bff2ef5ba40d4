/*
 * Each tap on the button has the judgement provider recompute the submit state for this toggle
 * row, passing along whether the row takes a reason.
 */
package app.quiz.adapter

import android.view.View
import app.databinding.ToggleEditBinding

/** The "error" button of a judgement quiz: the check button follows the new choice. */
class OriginalClickListener(
    private val provider: JudgementProvider,
    private val binding: ToggleEditBinding,
    private val hasReason: Boolean,
) : View.OnClickListener {
    override fun onClick(v: View) = provider.updateSubmitState(binding, hasReason)
}
