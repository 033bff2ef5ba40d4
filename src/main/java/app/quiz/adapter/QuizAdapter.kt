/*
 * Chooses a view type for each quiz from its question type id and registers the item providers
 * that render those types. getItemType returns -1 for ids it does not list, folds several ids onto
 * a shared type and keeps the rest as they are. When the adapter is attached to a RecyclerView,
 * each provider is created, given the adapter's isReview and isCompact values as isReadOnly and
 * isAnswerEditable, and then injected. browseMode and isReadOnly are both other names for
 * isReview.
 */
package app.quiz.adapter

import androidx.recyclerview.widget.RecyclerView
import app.chat.adapter.BaseViewModelAdapter
import com.evtano.learn.model.Quiz

class QuizAdapter(
    var isReview: Boolean = false,
    val isCompact: Boolean = false,
) : BaseViewModelAdapter<Quiz>() {

    /**
     * E.g. id 8 becomes 30 and id 28 stays 28, the values passed first to MultiQuizProvider and
     * JudgementProvider; id 99 with a non-null questionType yields -1.
     */
    override fun getItemType(position: Int, data: List<Quiz>): Int {
        val quiz = data[position].question
        // Question types without a provider map to -1
        val isSupported = quiz.questionType == null || when (quiz.questionTypeId) {
            1, 2, 3, 4, 5, 7, 8, 16, 30, 32, 35, 26, 27, 28 -> true
            else -> false
        }
        if (!isSupported) return -1

        return when (quiz.questionTypeId) {
            4, 8, 32 -> 30
            16, 27 -> 1
            5 -> 3
            7 -> 1
            else -> quiz.questionTypeId
        }
    }

    /**
     * The flags are copied into each provider at attach time; setting isReview later through
     * browseMode or isReadOnly does not change providers already created here.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        ChoiceQuizProvider().let {
            it.isReadOnly = isReview
            it.isAnswerEditable = isCompact
            injectDependencies(it)
        }
        JudgementProvider().let {
            it.isReadOnly = isReview
            it.isAnswerEditable = isCompact
            injectDependencies(it)
        }
        // QuestionAnswerProvider is registered twice, once with argument 0 and once with 1.
        QuestionAnswerProvider(0).let {
            it.isReadOnly = isReview
            it.isAnswerEditable = isCompact
            injectDependencies(it)
        }
        QuestionAnswerProvider(1).let {
            it.isReadOnly = isReview
            it.isAnswerEditable = isCompact
            injectDependencies(it)
        }
        FillBlankProvider().let {
            it.isReadOnly = isReview
            it.isAnswerEditable = isCompact
            injectDependencies(it)
        }
        MultiQuizProvider().let {
            it.isReadOnly = isReview
            it.isAnswerEditable = isCompact
            injectDependencies(it)
        }
        HandwritingQuizAdapter().let {
            it.isReadOnly = isReview
            it.isAnswerEditable = isCompact
            injectDependencies(it)
        }
    }

    /** An exam's pages: answers stay editable until the exam is handed in. */
    constructor(isExam: Boolean) : this(false, isExam)

    /** Browsing answered questions: the pages only show them (isReview). */
    var browseMode: Boolean
        get() = isReview
        set(value) {
            // browseMode and isReadOnly write the same field, so setting either one changes both.
            isReview = value
        }

    /** The owner the LaTeX editor row observes its state with. */
    val editorState get() = lifecycleOwner

    /** Browse pages only show answers. */
    var isReadOnly: Boolean
        get() = isReview
        set(value) {
            isReview = value
        }

    /** The page the quiz items report to. */
    fun setCallbacks(callbacks: Any) = addDependency(callbacks)
}
