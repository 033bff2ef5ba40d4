/*
 * Renders one single-choice sub-question inside a list of SubQuiz items and keeps the chosen
 * option, the check state and the enclosing adapter's completion count in step. convert parses the
 * question's markup once per SubQuiz, then builds a fresh ChoiceOptionAdapter through
 * setupOptions. Taps and SortMoveEvent payloads both go through selectChoice, which records a
 * SubAnswer and reports to changeListener and completeCallback. Check and show-answer payloads
 * call showResult, which marks the SubQuiz checked and pushes an AnswerPair to the option rows;
 * BlankClearEvent undoes that.
 */
package app.quiz.adapter

import android.os.Handler
import android.os.Looper
import androidx.activity.ViewBindingAdapters
import androidx.recyclerview.widget.RecyclerView
import app.audio.EditorListener
import app.audio.QuizCallbacks
import app.audio.TextInput
import app.chat.adapter.ChoiceOptionAdapter
import app.databinding.SubQuizBinding
import app.event.BlankClearEvent
import app.event.BlankRefreshEvent
import app.event.HighlightEvent
import app.event.SortMoveEvent
import l8.ErrorLogger
import app.util.AnswerPair
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtano.learn.R
import com.evtano.learn.model.QuestionExt
import com.evtano.learn.model.SubAnswer
import com.evtano.learn.model.SubQuiz
import app.payload.CheckPayload as CheckEvent
import app.payload.ShowAnswerPayload as ResultEvent
import answer.AnswerFormatter

/**
 * 子题选择题提供者
 */
class SubChoiceProvider : BaseItemProvider<SubQuiz>() {

    /**
     * Told after each selection whether every SubQuiz in the enclosing adapter has an answer.
     */
    var completeCallback: QuizCallbacks? = null

    var submitCallback: EditorListener? = null

    /**
     * Receives the SubQuiz after each new selection.
     */
    var changeListener: TextInput? = null

    override val layoutId: Int = R.layout.layout_sub_choice

    /**
     * Must match the itemType carried by the SubQuiz items this provider should draw.
     */
    override val itemViewType: Int = 1

    override fun convert(holder: BaseViewHolder, subQuiz: SubQuiz) {
        // hasConvert keeps the rewrite from running twice, since title, answer and parse are
        // overwritten in place.
        if (!subQuiz.hasConvert) {
            val question = subQuiz.question
            val parser = ViewBindingAdapters
            val html = parser.parseXml(question.subjectId, question.title)
            question.title = html.html.toString()
            val bigImages = html.bigImages
            // A blank result is stored as null rather than as an empty string.
            question.bigImages = if (!bigImages.isBlank()) bigImages.toString() else null
            question.imageUrls = html.imageUrls
            question.answer = parser.convert(question.subjectId, question.answer)
            // originAnswer is taken after conversion, so it holds the converted answer.
            question.originAnswer = question.answer
            question.parse = parser.convert(question.subjectId, question.parse)
            subQuiz.hasConvert = true
        }

        val dataBinding = ViewBindingAdapters.bindingOf<SubQuizBinding>(holder.itemView)
        if (dataBinding != null) {
            dataBinding.setSubQuiz(subQuiz)
            setupOptions(dataBinding.optionList, subQuiz)
            // Rebinding a checked item shows the result again, so it survives view recycling.
            if (subQuiz.hasCheck) {
                showResult(dataBinding, subQuiz)
            }
        }
    }

    override fun convert(vh: BaseViewHolder, subQuiz: SubQuiz, payloads: List<Any>) {
        super.convert(vh, subQuiz, payloads)
        for (payload in payloads) {
            if (payload is BlankRefreshEvent) {
                val answer = subQuiz.subAnswer
                if (answer != null) {
                    val userAnswer = answer.answer
                    if (userAnswer != null) {
                        val recyclerView = vh.getView<RecyclerView>(R.id.options)
                        val adapter = recyclerView.adapter
                        if (adapter is ChoiceOptionAdapter) {
                            try {
                                // The stored answer is an option index as text, as selectChoice
                                // writes it; a non-numeric value is logged and the selection
                                // skipped, but the rows are still refreshed.
                                val index = userAnswer.toInt()
                                adapter.toggleSelection(index)
                            } catch (e: Exception) {
                                ErrorLogger.logError(e, "SubChoiceProvider choose")
                            }
                            adapter.notifyItemRangeChanged(
                                0,
                                adapter.itemCount,
                                HighlightEvent(0)
                            )
                        }
                    }
                }
            } else if (payload is CheckEvent || payload is ResultEvent) {
                val dataBinding = ViewBindingAdapters.bindingOf<SubQuizBinding>(vh.itemView)
                if (dataBinding != null) {
                    showResult(dataBinding, subQuiz)
                }
            } else if (payload is BlankClearEvent) {
                val dataBinding = ViewBindingAdapters.bindingOf<SubQuizBinding>(vh.itemView)
                if (dataBinding != null) {
                    // Check state and answer are cleared before rebinding so setupOptions builds
                    // an unanswered option list.
                    subQuiz.hasCheck = false
                    subQuiz.subAnswer = null
                    dataBinding.setSubQuiz(subQuiz)
                    setupOptions(dataBinding.optionList, subQuiz)
                }
            } else if (payload is SortMoveEvent) {
                val adapter = vh.getView<RecyclerView>(R.id.options).adapter
                // Once checked, the item ignores these moves.
                if (adapter is ChoiceOptionAdapter && !subQuiz.hasCheck) {
                    var chooseIndex = -1
                    // 8-16 对应选项 0-8
                    if (payload.position >= 8 && payload.position < 17) {
                        // For example, position 10 gives option 2, and position 31 in the second
                        // range also gives option 2; positions outside both ranges leave -1.
                        chooseIndex = payload.position - 8
                    } else if (payload.position >= 29 && payload.position < 55) {
                        // 29-54 对应选项 0-25
                        chooseIndex = payload.position - 29
                    }

                    // An index past the option count is dropped.
                    if (chooseIndex >= 0 && chooseIndex < adapter.data.size) {
                        // Posting runs the selection after the current bind returns, so the option
                        // adapter is not notified while RecyclerView is still binding.
                        Handler(Looper.getMainLooper()).post {
                            selectChoice(subQuiz, adapter, chooseIndex)
                        }
                    }
                }
            }
        }
    }

    /**
     * A selection after check does nothing, which freezes the answer once results are shown.
     */
    fun selectChoice(subQuiz: SubQuiz, adapter: ChoiceOptionAdapter, chooseIndex: Int) {
        if (!subQuiz.hasCheck) {
            adapter.toggleSelection(chooseIndex)
            val subAnswer = SubAnswer(subQuiz.question.number, chooseIndex.toString())
            // Correctness is a string match between question.answer and the index, so choosing
            // option 2 counts only if the answer is stored as "2".
            subAnswer.setCorrect(subQuiz.question.answer == chooseIndex.toString())
            subQuiz.subAnswer = subAnswer
            changeListener?.onChanged(subQuiz)
            // this.adapter is the enclosing list, not the option adapter; with 3 of 4
            // sub-questions answered isComplete is false, and with no enclosing adapter the count
            // is 0 and isComplete is false.
            val answered = this.adapter?.data?.filterIsInstance<SubQuiz>()?.count { it.subAnswer != null } ?: 0
            val isComplete = answered == this.adapter?.data?.size
            completeCallback?.onAllAnswered(isComplete)
            adapter.notifyItemRangeChanged(0, adapter.itemCount, HighlightEvent(0))
        }
    }

    private fun showResult(dataBinding: SubQuizBinding, subQuiz: SubQuiz) {
        // Setting hasCheck here makes later binds and selectChoice treat the item as answered.
        subQuiz.hasCheck = true
        dataBinding.setSubQuiz(subQuiz)
        // Without a user answer the formatter gets null; otherwise the text goes through
        // getChoicePrefix with "❗" as the separator.
        val answer =
            if (subQuiz.subAnswerText != null) QuestionExt.getChoicePrefix(subQuiz.subAnswerText ?: "-1", "❗") else null
        dataBinding.setTitleText(AnswerFormatter.formatUserAnswer(context, answer, subQuiz.isCorrect))
        dataBinding.setSequenceText(AnswerFormatter.formatCorrectAnswer(
            context, QuestionExt.getChoicePrefix(
                subQuiz.correctAnswer, "❗"
            )
        ))
        val recyclerView = dataBinding.optionList
        val adapter = recyclerView.adapter
        if (adapter != null) {
            // Every option row gets the correct and user answers as a payload for a partial
            // rebind.
            adapter.notifyItemRangeChanged(
                0,
                adapter.itemCount,
                AnswerPair(subQuiz.correctAnswer, subQuiz.subAnswerText)
            )
        }
    }

    fun setupOptions(options: RecyclerView, subQuiz: SubQuiz) {
        // A new adapter is made on each call, so earlier selections survive only through
        // subQuiz.subAnswer.
        val choiceOptionAdapter = ChoiceOptionAdapter(subQuiz.question.subjectId, true, false)
        // The correct answer is passed only after the item is checked; before that parseAnswers
        // gets null in its place.
        if (subQuiz.hasCheck) {
            val subAnswer = subQuiz.subAnswer
            choiceOptionAdapter.parseAnswers(
                subQuiz.correctAnswer,
                if (subAnswer != null) subAnswer.answer else null
            )
        } else {
            val subAnswer2 = subQuiz.subAnswer
            choiceOptionAdapter.parseAnswers(
                null,
                if (subAnswer2 != null) subAnswer2.answer else null
            )
        }
        choiceOptionAdapter.setOptions(
            subQuiz.question.options
        )
        // Taps share selectChoice with SortMoveEvent, so both obey the hasCheck guard.
        choiceOptionAdapter.setOnItemClickListener { _, _, position ->
            selectChoice(subQuiz, choiceOptionAdapter, position)
        }
        options.adapter = choiceOptionAdapter
    }
}
