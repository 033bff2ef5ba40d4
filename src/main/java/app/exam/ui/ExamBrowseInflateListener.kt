/*
 * Wires the choice panel once its ViewStub inflates. It binds the inflated view, attaches the
 * back, extend, collapse, previous and next actions to the browse fragment, and hooks the checkbox
 * to ExamListCheckedListener mode 0.
 */
package app.exam.ui

import android.view.View
import android.view.ViewStub
import androidx.databinding.DataBindingUtil
import app.databinding.ChoiceBinding
import com.evtano.learn.ui.exam.ExamBrowseFragment
import ui.richtext.setOnClickAction

class ExamBrowseInflateListener(private val fragment: ExamBrowseFragment) :
    ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub, view: View) {
        val choiceBinding = DataBindingUtil.bind<ChoiceBinding>(view)
        choiceBinding?.run {
            back.setOnClickAction(ExamBrowseBackAction(fragment))
            extend.setOnClickAction(ExamBrowseSplitCloseAction(fragment))
            feedback.setOnClickAction(ExamBrowseCollapseAction(fragment))
            previous.setOnClickAction(ExamBrowsePreviousAction(fragment))
            next.setOnClickAction(ExamBrowseNextAction(fragment))
            // The label is copied once at inflate time, so later nextLabel changes are not shown
            // through this line.
            next.text = fragment.nextLabel.value
            checkBox.setOnCheckedChangeListener(ExamListCheckedListener(fragment, 0))
        }
        // Assigned even when bind returns null, so binding2 can be null afterwards.
        fragment.binding2 = choiceBinding
    }
}
