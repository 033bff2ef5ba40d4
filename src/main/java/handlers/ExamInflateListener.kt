/*
 * Runs when the exam's toolbar stub is inflated. It binds the view, attaches a click action to
 * each button, and hands the binding to the fragment last.
 */
package handlers

import android.view.View
import android.view.ViewStub
import androidx.databinding.DataBindingUtil
import app.exam.ui.QuestionFeedbackAction
import com.evtano.learn.ui.exam.ExamFragment
import app.databinding.PlayerControlsBinding as LayoutExamToolbarBinding
import ui.richtext.setOnClickAction

/**
 * Wires the exam's toolbar once inflated: leave, previous and next question (the page is saved
 * first), the split between question and scratch pad, and feedback on the question.
 */
class ExamInflateListener(private val fragment: ExamFragment, private val kind: Int) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub, view: View) {
        // When bind returns null, nothing is wired and the fragment's toolbarBinding is left as it
        // was.
        val binding = DataBindingUtil.bind<LayoutExamToolbarBinding>(view) ?: return
        binding.closeButton.setOnClickAction { fragment.showExitDialog() }
        binding.previousButton.setOnClickAction { fragment.requestRefresh { fragment.showPreviousQuestion() } }
        binding.nextButton.setOnClickAction { fragment.requestRefresh { fragment.showNextQuestion() } }
        // Does nothing while the fragment has no binding or no split layout.
        binding.extendButton.setOnClickAction { fragment.binding?.splitLayout?.extend() }
        binding.feedbackButton.setOnClickAction(QuestionFeedbackAction(fragment, fragment.reportViewModel, fragment::reportQuestion))
        fragment.toolbarBinding = binding
    }
}
