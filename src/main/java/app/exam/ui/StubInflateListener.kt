/*
 * Wires the quiz page's toolbar once its stub inflates. The inflated view is bound as QuizBinding3
 * and stored on the page as toolbarBinding, and each button gets a listener that acts on that
 * page. The target must be a QuizPageFragment, and any kind other than 1 throws
 * IllegalArgumentException.
 */
package app.exam.ui

import android.view.View
import android.view.ViewStub
import androidx.databinding.DataBindingUtil
import app.databinding.QuizBinding3
import app.payload.CheckPayload
import app.taltelix.AnswerCheckAction
import app.taltelix.BackClickListener
import app.taltelix.DisableFlagListener
import app.taltelix.EnableFlagListener
import app.taltelix.QuizPageFragment
import app.taltelix.ViewClickAction
import com.evtano.learn.R
import ui.richtext.ViewClickUtils

/**
 * Inflate listeners of view stubs built as StubInflateListener(target, kind): kind 1 takes the
 * binding of a quiz page's toolbar (layout_quiz_toolbar) and hands its buttons on: back, "check"
 * (checkMulti: the answer entered on the page is checked, enabled once there is one), "next"
 * (optionD: on after a checked answer), "right" and "wrong" (optionA and optionC, which the
 * binding shows on a checked handwriting question until it is marked), "don't know" (submitButton,
 * shown on an unchecked question) and feedback on the question.
 */
class StubInflateListener(private val target: Any, private val kind: Int) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub, inflated: View) {
        when (kind) {
            1 -> {
                val page = target as QuizPageFragment
                // If binding returns null, toolbarBinding becomes null and no button gets a
                // listener.
                page.toolbarBinding = DataBindingUtil.bind<QuizBinding3>(inflated)?.apply {
                    ViewClickUtils.setClickListener(prevButton, BackClickListener(page))
                    // The check button redraws only the current page's item with a CheckPayload,
                    // not the whole pager.
                    ViewClickUtils.setClickListener(optionBButton) { page.adapter.notifyItemChanged(page.getCurrentIndex(), CheckPayload()) }
                    ViewClickUtils.setClickListener(optionDButton, ViewClickAction(page))
                    ViewClickUtils.setClickListener(optionAButton, EnableFlagListener(page))
                    ViewClickUtils.setClickListener(optionCButton, DisableFlagListener(page))
                    ViewClickUtils.setClickListener(submitButton, AnswerCheckAction(page))
                    // The feedback button is found by id on the inflated view rather than through
                    // the binding, and its send goes to the page's sendFeedback.
                    ViewClickUtils.setClickListener(inflated.findViewById(R.id.feedback), QuestionFeedbackAction(page, page.getViewModel(), page::sendFeedback))
                }
            }
            else -> throw IllegalArgumentException("StubInflateListener: no listener of kind $kind")
        }
    }
}
