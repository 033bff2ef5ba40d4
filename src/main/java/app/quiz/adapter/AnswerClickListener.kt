/*
 * Keeps no state: each click asks the provider to recompute the submit state from the binding and
 * hasReason it was built with.
 */
package app.quiz.adapter

import android.view.View
import app.databinding.ToggleEditBinding

/** The "correct" button of a judgement quiz: the check button follows the new choice. */
class AnswerClickListener(
    private val provider: JudgementProvider,
    private val binding: ToggleEditBinding,
    private val hasReason: Boolean,
) : View.OnClickListener {
    override fun onClick(v: View) = provider.updateSubmitState(binding, hasReason)
}
