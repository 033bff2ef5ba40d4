/*
 * Saves a split fraction of 1 for the current quiz, then applies it to the split layout if the
 * view is bound.
 */
package com.evtano.learn.ui.exam

class ExamFragmentLayoutReset(private val fragment: ExamFragment) : () -> Unit {
    override fun invoke(): Unit {
        val viewModel = fragment.reportViewModel
        val quiz = fragment.currentQuiz
        viewModel.saveLayoutFraction(quiz, 1f)
        val fraction: Float = 1.0f
        fragment.binding?.splitLayout?.setSplitFraction(fraction)
        return Unit
    }
}
