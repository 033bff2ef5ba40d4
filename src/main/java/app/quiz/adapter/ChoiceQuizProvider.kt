/*
 * Binds a new ChoiceOptionAdapter to the page's list on every bind. It restores the saved answer,
 * or once the quiz is checked or read-only, marks the correct and chosen options. Each tap
 * rebuilds the chosen set and recolours every row. A single choice then submits the answer, while
 * a multiple choice stores it on the quiz. showCorrectAnswer later reloads the adapter with the
 * correct answer and the user's answer.
 */
package app.quiz.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.adapter.ChoiceOptionAdapter
import app.databinding.QuizBinding6 as QuizBinding
import app.event.HighlightEvent
import com.evtano.learn.R
import com.evtano.learn.model.QuestionExt
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.UserAnswer

/**
 * Choice questions (view type 1: single choice and listening choice; multiple and indeterminate
 * choice map here too). The answer is the option indexes, joined with '❗' ("0", "0❗2"): a single
 * choice is checked as soon as it is tapped, a multiple choice when the page's check button is
 * pressed.
 */
class ChoiceQuizProvider : QuizItemProvider(1, R.layout.layout_choice, R.id.choice_root) {

    private fun isSingle(quiz: Quiz) = quiz.question.questionTypeId == QuestionExt.TYPE_SINGLE_CHOICE ||
            quiz.question.questionTypeId == QuestionExt.TYPE_LISTENING_SINGLE_CHOICE

    override fun bindQuizView(binding: QuizBinding, content: View, quiz: Quiz) {
        val list = content as RecyclerView
        // The layout manager is set only once, since the same list view is bound again.
        if (list.layoutManager == null) list.layoutManager = LinearLayoutManager(context)
        val single = isSingle(quiz)
        val options = ChoiceOptionAdapter(quiz.question.subjectId, single, false)
        // For example, "0❗2" parses to {0, 2}; pieces that are not numbers are dropped, and no
        // answer gives an empty set.
        val chosen = quiz.userAnswer?.answer?.split('\u2757')?.mapNotNull { it.trim().toIntOrNull() }?.toSortedSet() ?: sortedSetOf()
        if (quiz.hasCheck || isReadOnly) {
            options.parseAnswers(quiz.correctAnswer, quiz.userAnswer?.answer)
        } else {
            chosen.forEach { options.toggleSelection(it) }
        }
        options.setOptions(quiz.question.options)
        options.setOnItemClickListener { _, _, position ->
            if (quiz.hasCheck || isReadOnly) return@setOnItemClickListener
            options.toggleSelection(position)
            if (single) chosen.clear()
            // For a multiple choice, remove toggles: with {0, 2}, tapping 2 gives {0} and tapping
            // 1 gives {0, 1, 2}. For a single choice, clear runs first, so the tapped option is
            // always added and tapping it again keeps it chosen.
            if (!chosen.remove(position) || single) chosen.add(position)
            // The payload makes every option row recolour from the current selection instead of
            // rebinding.
            options.notifyItemRangeChanged(0, options.itemCount, HighlightEvent(0))
            // The sorted set keeps the string in ascending order, so tapping 2 and then 0 saves
            // "0❗2".
            val answer = UserAnswer(quiz.question.id, chosen.joinToString("\u2757"))
            if (single) submitAnswer(quiz, answer) else {
                quiz.userAnswer = answer
                // Scrolling follows whether anything is chosen, so clearing the last option turns
                // it off again.
                setScrollEnabled(chosen.isNotEmpty())
            }
        }
        list.adapter = options
    }

    override fun getCorrectAnswerText(item: Quiz): String? = QuestionExt.getChoicePrefix(item.correctAnswer, "\u2757")

    override fun getUserAnswerText(item: Quiz): String? = item.userAnswerText?.let { QuestionExt.getChoicePrefix(it, "\u2757") }

    override fun showCorrectAnswer(binding: QuizBinding, item: Quiz) {
        // With no list, or an adapter of another type, the view stays unchanged.
        val list = binding.root.findViewById<RecyclerView>(R.id.choice_root) ?: return
        (list.adapter as? ChoiceOptionAdapter)?.let {
            it.parseAnswers(item.correctAnswer, item.userAnswerText)
            it.notifyDataSetChanged()
        }
    }
}
