/*
 * Shows a true/false quiz item with a two-button toggle group and an optional reason field, and
 * saves the user's choice as an answer string. The answer is "1" or "0" for the chosen button,
 * optionally followed by "|" and the reason text. onBindExtra writes this format and
 * onPayloadRefresh reads it back into the views. bindQuizView uses the question's stored answer to
 * decide whether a reason is expected, and updateSubmitState then requires a checked button plus,
 * when needed, a non-blank reason.
 */
package app.quiz.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import app.databinding.QuizBinding6 as QuizBinding
import app.databinding.ToggleEditBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButtonToggleGroup
import com.evtano.learn.R
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.UserAnswer
import java.util.HashSet

/**
 * The first constructor argument, 28, equals the view type QuizAdapter.getItemType returns for
 * question type id 28.
 */
class JudgementProvider : QuizItemProvider(
    28,
    R.layout.layout_judgement,
    R.id.judgement_root
) {

    /**
     * The "1" check runs first, so when both digits appear only the "1"s are replaced; e.g.
     * "1|reason" becomes the correct string followed by "|reason", and a value with neither digit
     * comes back unchanged.
     */
    override fun getCorrectAnswerText(item: Quiz): String? {
        val answer = item.correctAnswer
        return when {
            answer.contains("1") -> answer.replace("1", context.getString(R.string.correct))
            answer.contains("0") -> answer.replace("0", context.getString(R.string.error))
            else -> answer
        }
    }

    /**
     * Same replacement as getCorrectAnswerText, applied to the user's answer text; returns null
     * when there is none.
     */
    override fun getUserAnswerText(item: Quiz): String? {
        val userAnswer = item.userAnswerText ?: return null
        return when {
            userAnswer.contains("1") -> userAnswer.replace("1", context.getString(R.string.correct))
            userAnswer.contains("0") -> userAnswer.replace("0", context.getString(R.string.error))
            else -> userAnswer
        }
    }

    override fun onPayloadRefresh(helper: BaseViewHolder, item: Quiz, payloads: List<Any?>) {
        super.onPayloadRefresh(helper, item, payloads)
        // Restores a saved answer such as "0|too high": a first part of "1" checks the correct
        // button, anything else checks the error button, and a second part, if present, fills the
        // reason field.
        val answer = item.userAnswer?.answer ?: return
        val strings = answer.split("|")
        if (strings.isNotEmpty()) {
            val judgement: MaterialButtonToggleGroup = helper.getView(R.id.judgement)
            val choiceId =
                if (strings[0] == "1") R.id.choice_correct else R.id.choice_error
            judgement.check(choiceId)
            if (strings.size > 1) {
                val reason = helper.getView<EditText>(R.id.reason)
                reason.setText(strings[1])
            }
        }
    }

    override fun bindQuizView(quizBinding: QuizBinding, content: View, item: Quiz) {
        val viewBinding  = content.bindingOf<ToggleEditBinding>()?: return
        // A reason is expected exactly when the question's stored answer has a "|" part, e.g.
        // "1|because" gives true and "1" gives false.
        val hasReason = item.question.answer.split("|").size > 1
        // The view may be reused from another quiz, so the choice and the reason text are cleared
        // before this quiz is bound.
        viewBinding.toggleGroup.clearChecked()
        viewBinding.cancelButton.setOnClickListener(
            OriginalClickListener(
                this,
                viewBinding,
                hasReason
            )
        )
        viewBinding.confirmButton.setOnClickListener(
            AnswerClickListener(
                this,
                viewBinding,
                hasReason
            )
        )

        // The label and reason field are hidden together when no reason is expected, which matches
        // updateSubmitState ignoring the reason in that case.
        viewBinding.label.visibility = if (hasReason) View.VISIBLE else View.GONE
        viewBinding.reason.also {
            it.text.clear()
            it.visibility = if (hasReason) View.VISIBLE else View.GONE
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // Re-evaluates submission after every edit of the reason text.
                override fun afterTextChanged(s: Editable?) {
                    updateSubmitState(viewBinding, hasReason)
                }
            })
        }
    }

    /**
     * Submission is allowed when a button is checked (checked id above 0) and, if a reason is
     * expected, the reason is not blank; e.g. a checked button with reason "   " stays disabled
     * while hasReason is true. The result is passed to setScrollEnabled.
     */
    fun updateSubmitState(viewBinding: ToggleEditBinding, hasReason: Boolean) {
        val hasChoice = viewBinding.toggleGroup.checkedButtonId > 0
        val submitEnabled = hasChoice && (!hasReason || !viewBinding.reason.text.isBlank())
        setScrollEnabled(submitEnabled)
    }

    /**
     * Builds the string onPayloadRefresh reads back: "1" for the correct button, "0" for the
     * other, then "|" and the trimmed reason if the field has text, e.g. correct plus " ok " gives
     * "1|ok".
     */
    override fun onBindExtra(quizBinding: QuizBinding, quiz: Quiz) {
        val answer = StringBuffer()
        val view = quizBinding.root
        val toggle = view.findViewById<MaterialButtonToggleGroup>(R.id.judgement)
        // With no button checked, the toggle is unanswered and no answer is saved.
        if (toggle.checkedButtonId == View.NO_ID) return
        val correct = R.id.choice_correct == toggle.checkedButtonId
        answer.append(if (correct) "1" else "0")
        val et = view.findViewById<EditText>(R.id.reason)
        if (et.text.isNotEmpty()) answer.append("|").append(et.text.trim())
        quiz.userAnswer = UserAnswer(quiz.question.id, answer.toString())
    }
}
