/*
 * A Quiz moves through the row in three steps. The full bind formats its markup once, guarded by
 * hasConvert, then inflates the type's answer views and hands them to bindQuizView. Partial binds
 * send each payload through convertPayloads before the type's onPayloadRefresh. submitAnswer
 * stores the answer, sets hasCheck and posts a ShowAnswerPayload, which comes back through that
 * same partial-bind path. The flags hasConvert and hasCheck live on the Quiz and not on the view,
 * so they survive recycling and decide on every bind whether to format again and whether to show
 * the answer table.
 */
package app.quiz.adapter

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.k_2
import androidx.databinding.ViewDataBinding
import app.audio.AudioPlayer
import app.audio.EditorListener
import app.audio.OptionAdapterBinder
import app.audio.QuizCallbacks
import app.chat.adapter.SortAdapter
import app.databinding.QuizBinding6 as QuizBinding
import app.payload.CheckPayload
import app.event.BlankRefreshEvent
import app.payload.ShowAnswerPayload
import answer.AnswerFormatter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtano.learn.R
import com.evtano.learn.model.Question
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.UserAnswer
import com.evtatec.iink.module.ui.EditorViewModel
import ui.richtext.XmlResult

/**
 * One question type of QuizAdapter: the quiz row (item_quiz: header, question, answer table) with
 * the type's own answer views ([contentLayoutId], rooted at [contentRootId]) inflated into the
 * question stub (or the custom stub when [useCustomQuizLayout]).
 *
 * The answer is checked here: a type reads what the user entered into quiz.userAnswer
 * (onBindExtra) when the page asks with a CheckPayload, or submits it itself (submitAnswer); the
 * quiz is then marked checked and graded ([Quiz.isCorrect]) and the page told (onSubmit). On an
 * exam page ([secondaryCallback]) answers are kept for the answer sheet instead. [isReadOnly]
 * rows only show the question and its answer.
 */
abstract class QuizItemProvider(
    override val itemViewType: Int,
    private val contentLayoutId: Int,
    private val contentRootId: Int,
) : BaseItemProvider<Quiz>() {

    /**
     * Every question type shares this row layout; only the stubbed answer views differ.
     */
    override val layoutId: Int = R.layout.item_quiz

    /**
     * Read-only rows skip CheckPayload and blank refreshes, and they show the answer table on
     * every full bind.
     */
    var isReadOnly = false
    var isAnswerEditable = false

    /**
     * Receives onSubmit after a graded answer, setNavEnabled, and the sentence chosen in a
     * passage; when it is null, those calls go nowhere.
     */
    var quizCallback: QuizCallbacks? = null
    /**
     * When set, submitAnswer stores the answer and asks this callback to advance instead of
     * grading, so hasCheck stays false.
     */
    var secondaryCallback: EditorListener? = null
    var audioPlayer: AudioPlayer? = null
    var editorViewModel: EditorViewModel? = null

    /** The answer views go into the custom stub instead of the question stub. */
    open val useCustomQuizLayout: Boolean get() = false

    // ---- the question

    /** Makes the question's markup ready to show, once per quiz. */
    open fun formatQuestion(quiz: Quiz) {
        // Runs from convert only while hasConvert is false, because it overwrites title, answer
        // and parse with their formatted forms, and formatting them again would start from already
        // converted text.
        val question = quiz.question
        val title = parseXml(question.subjectId, question.title)
        question.title = title.content
        // A question without pictures gets a null bigImages, not a blank string.
        question.bigImages = title.images.takeUnless { it.isBlank() }?.toString()
        question.imageUrls = title.imageUrls
        question.answer = convert(question.subjectId, question.answer)
        // originAnswer keeps the formatted answer even if a type later rewrites answer.
        question.originAnswer = question.answer
        normalizeParse(question)
    }

    /** The explanation as HTML; without one, the original explanation. */
    fun normalizeParse(question: Question) {
        // A blank explanation falls back to originParse, which is then converted like any other.
        if (question.parse.isBlank()) question.parse = question.originParse
        question.parse = convert(question.subjectId, question.parse)
    }

    /**
     * The extension and the member compile to the same JVM signature normalizeParse(Question), so
     * the extension needs its own JVM name.
     */
    @JvmName("normalizeParseOf")
    fun Question.normalizeParse() = normalizeParse(this)

    fun parseXml(subjectId: Long, text: String?): XmlResult = ui.richtext.parseXml(subjectId, text)

    /**
     * Keeps only the text of the parse and drops its pictures and image URLs; parseXml returns
     * those as well.
     */
    fun convert(subjectId: Long, text: String?): String = ui.richtext.parseXml(subjectId, text).content

    // ---- the row

    override fun convert(helper: BaseViewHolder, item: Quiz) {
        // The flag is set after formatting, so a recycled or rebound row never formats the same
        // quiz twice.
        if (!item.hasConvert) {
            formatQuestion(item)
            item.hasConvert = true
        }
        // A row view without a binding is left unbound.
        val binding = k_2.u<QuizBinding>(helper.itemView) ?: return
        val stub = if (useCustomQuizLayout) binding.leftStub else binding.rightStub
        // The stub is gone once it has been inflated, so a recycled row inflates the type's layout
        // only on its first bind.
        stub.viewStub?.let {
            it.layoutResource = contentLayoutId
            it.inflate()
        }
        // Without the type's root view, the row is not bound at all.
        val content = helper.itemView.findViewById<View>(contentRootId) ?: return
        binding.setQuiz(item)
        bindQuizView(binding, content, item)
        // Coming back to a checked quiz, or to any read-only row, shows the answer table straight
        // away.
        if (item.hasCheck || isReadOnly) showResult(binding, item)
        // Applies the quiz and the strings now rather than on the next frame, so the row already
        // has its content when the list measures it.
        binding.executePendingBindings()
    }

    /**
     * The shared payloads are handled before the type's own, so a type's hook sees hasCheck and
     * userAnswer already updated.
     */
    override fun convert(helper: BaseViewHolder, item: Quiz, payloads: List<Any>) {
        convertPayloads(helper, item, payloads)
        onPayloadRefresh(helper, item, payloads)
    }

    /** The page's requests: CheckPayload checks the answer entered, ShowAnswerPayload reveals it. */
    open fun convertPayloads(helper: BaseViewHolder, item: Quiz, payloads: List<Any>) {
        val binding = k_2.u<QuizBinding>(helper.itemView) ?: return
        for (payload in payloads) {
            when (payload) {
                is CheckPayload -> if (!item.hasCheck && !isReadOnly) {
                    // The type first copies what was entered into userAnswer, and only then is the
                    // answer graded; a quiz that is already checked is never graded twice.
                    onBindExtra(binding, item)
                    submitAnswer(item, item.userAnswer)
                }
                is ShowAnswerPayload -> showResult(binding, item)
                // an exam page's refresh (ExamFragment.requestRefresh) keeps what was entered
                is BlankRefreshEvent -> if (!isReadOnly) secondaryCallback?.onPageRefreshed { onBindExtra(binding, item) }
            }
        }
        // Any payload on a checked quiz redraws the answer table, including right after a
        // CheckPayload in this same call has graded it.
        if (item.hasCheck) showResult(binding, item)
    }

    /** Payloads a type handles itself. */
    open fun onPayloadRefresh(holder: BaseViewHolder, quiz: Quiz, payloads: List<Any?>) {}

    /** Sets up the type's answer views for the quiz. */
    abstract fun bindQuizView(binding: QuizBinding, content: View, quiz: Quiz)

    /** Reads what the user entered into quiz.userAnswer. */
    open fun onBindExtra(binding: QuizBinding, quiz: Quiz) {}

    /** Takes the answer of the quiz: checked and graded here, or kept for an exam's answer sheet. */
    fun submitAnswer(quiz: Quiz, answer: UserAnswer?) {
        // No answer still counts: an empty UserAnswer for the question is stored and then graded.
        val given = answer ?: UserAnswer(quiz.question.id)
        quiz.userAnswer = given
        // On an exam page the answer is only stored; hasCheck stays false, so the quiz can be
        // answered again.
        secondaryCallback?.let {
            // Only question type 1 asks the page to move on by itself.
            it.autoAdvanceOnAnswer(quiz.question.questionTypeId == 1)
            return
        }
        // Set before grading and before onSubmit, so anything they set off sees the quiz as
        // checked.
        quiz.hasCheck = true
        // short answers and handwriting are marked by the user
        if (!quiz.isHandwriting && quiz.question.questionTypeId != 2) given.setCorrect(quiz.isCorrect())
        // a check payload submits while the list binds: the redraw waits for the bind to end
        adapter?.let { a -> Handler(Looper.getMainLooper()).post { a.notifyItemChanged(a.data.indexOf(quiz), ShowAnswerPayload()) } }
        // The page hears of the submit before the posted redraw runs.
        quizCallback?.onSubmit()
    }

    // ---- the answer

    open fun getCorrectAnswerText(item: Quiz): String? = item.correctAnswer
    /**
     * These texts and lists can be overridden, so the answer table shows a type's own form of the
     * answers.
     */
    open fun getUserAnswerText(item: Quiz): String? = item.userAnswerText
    open fun splitCorrectAnswer(item: Quiz): List<String> = listOf(item.correctAnswer)
    /**
     * A quiz with no answer text gives an empty list, not a list holding null.
     */
    open fun splitUserAnswer(item: Quiz): List<String> = listOfNotNull(item.userAnswerText)

    /** The answer table: right or wrong, the correct answer and the user's, the explanation. */
    fun showResult(binding: QuizBinding, quiz: Quiz) {
        // Right or wrong is recomputed from Quiz.isCorrect on every call.
        val correct = quiz.isCorrect()
        binding.setTitle(context.getString(if (correct) R.string.correct else R.string.error))
        binding.setDescription(AnswerFormatter.formatCorrectAnswer(context, getCorrectAnswerText(quiz)))
        // The user's answer is styled by whether it was correct.
        binding.setAnswer(AnswerFormatter.formatUserAnswer(context, getUserAnswerText(quiz), correct).toString())
        showCorrectAnswer(binding, quiz)
    }

    /** A type's own display of the correct answer. */
    open fun showCorrectAnswer(binding: QuizBinding, item: Quiz) {}

    // ---- the page

    /** Whether the answer entered can be checked (the page's check button). */
    fun setScrollEnabled(enabled: Boolean) {
        // Forwards to the page's navigation; with no quizCallback, nothing changes.
        quizCallback?.setNavEnabled(enabled)
    }

    /** Leaves room under the question for a keyboard of [height] pixels (0 when it is gone). */
    fun adjustHeight(binding: QuizBinding, height: Int) {
        // A type whose layout has no space_holder gets no room left for the keyboard.
        binding.root.findViewById<View>(R.id.space_holder)?.let {
            // Setting the params again makes the view lay out with the new height; changing the
            // height field alone would not do that.
            it.layoutParams = it.layoutParams.apply { this.height = height }
        }
    }

    // ---- passages (reading questions)

    /** Once [enabled], a tap on the text asks for the sentence tapped to be explained. */
    @android.annotation.SuppressLint("ClickableViewAccessibility")
    fun TextView.bindTextClick(enabled: Boolean) {
        // Passing false removes any listener set before, so the text stops reacting to taps.
        setOnTouchListener(if (!enabled) null else View.OnTouchListener { v, e ->
            if (e.action == android.view.MotionEvent.ACTION_UP) {
                val text = (v as TextView).text.toString()
                // The offset is clamped to the text, so a tap past its end picks the last
                // sentence.
                val at = v.getOffsetForPosition(e.x, e.y).coerceIn(0, text.length)
                // Example: in "Hi. Go now!" a tap at offset 5 searches back from 4 and finds the
                // '.' at 2, so the sentence starts at 3; the search forward finds the '!' at 10
                // and ends the sentence at 11, which gives "Go now!" after trimming. When no end
                // lies before the tap, the sentence starts at 0.
                val start = text.lastIndexOfAny(SENTENCE_ENDS, (at - 1).coerceAtLeast(0)).let { if (it < 0 || it >= at) 0 else it + 1 }
                val end = text.indexOfAny(SENTENCE_ENDS, at).let { if (it < 0) text.length else it + 1 }
                // A piece that is only white space is not sent.
                text.substring(start, end).trim().takeIf { it.isNotEmpty() }?.let { quizCallback?.onSentenceChosen(it) }
            }
            // the down is kept: a text that is not clickable lets the rest of the touch go, and the up never comes
            e.action == android.view.MotionEvent.ACTION_DOWN
        })
    }

    /** Once [enabled], a tap on a sub-question's row asks for it to be explained in its passage. */
    fun RecyclerView.bindAdapterListener(item: Quiz, enabled: Boolean) {
        (adapter as? SubQaAdapter)?.setOnItemClickListener { a, _, position ->
            val row = a.getItem(position) as? com.evtano.learn.model.SubQA ?: return@setOnItemClickListener
            // The listener is set either way; while disabled, it ignores the tap.
            if (!enabled) return@setOnItemClickListener
            // The passage is sent as plain text, with the title's HTML removed.
            val passage = androidx.core.text.HtmlCompat.fromHtml(item.question.title, 0).toString().trim()
            // The sub-question is found by the row's questionNum; when there is no match, an empty
            // title is sent.
            val sub = item.question.subQuestions?.getOrNull(row.questionNum)
            quizCallback?.onSentenceSelected(row.text.toString(), passage, sub?.title ?: "")
        }
    }

    /** The title drawn at [scale] (its pictures as in [view]). */
    fun formatZoomedTitle(title: String, sizeMode: Int, view: TextView, scale: Float): CharSequence = k_2.A(title, sizeMode, view, 8)

    // ---- options of sort questions (OptionAdapterBinder)

    fun joinAnswers(adapter: SortAdapter, spacer: String): String = OptionAdapterBinder.OptionHelper.joinAnswers(adapter, spacer)

    fun setupOptionViews(sortView: androidx.recyclerview.widget.RecyclerView, optionView: androidx.recyclerview.widget.RecyclerView,
                         binding: ViewDataBinding?, quiz: Quiz) {
        // Does nothing unless this provider is an OptionAdapterBinder and a binding is given.
        if (this is OptionAdapterBinder && binding != null) OptionAdapterBinder.OptionHelper.setupOptionViews(this, sortView, optionView, binding, quiz)
    }
}

/**
 * ASCII and full-width sentence punctuation, and line breaks, each end a sentence; the ending
 * character stays with the sentence before it.
 */
private val SENTENCE_ENDS = charArrayOf('.', '!', '?', '\u3002', '\uff01', '\uff1f', '\n')

/** The binding of a bound view (the data-binding runtime's). */
fun <T : ViewDataBinding> View.bindingOf(): T? = k_2.u(this)
