/*
 * isCorrectKnowledge and isCorrectQuestion choose the expected text and route it to sameChoices,
 * which compares option indexes as sets, or to sameBlanks, which compares blank by blank through
 * BlankAnswerFormatter.isSameAnswer. Answers written as markup are first reduced to their input
 * values. The wrappers below the format helpers forward under other names, and the build ones drop
 * formatting when no Context is given.
 */
package answer

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.evtano.learn.R
import com.evtano.learn.model.Knowledge
import com.evtano.learn.model.Question
import com.evtano.learn.model.QuestionExt
import com.evtano.learn.model.UserAnswer

/**
 * Checks an answer against the expected one and writes the answer lines under a checked question
 * or card. Choice answers are option indexes ("0,2", order-free); blanks are joined with
 * BlankAnswerFormatter.SEPARATOR and compared blank by blank; other answers are compared as text
 * without case, extra blanks or end punctuation. Handwritten and short answers are graded
 * elsewhere and carry their result in UserAnswer.correct.
 */
object AnswerFormatter {
    private val CHOICE_TYPES = setOf(
        QuestionExt.TYPE_SINGLE_CHOICE, QuestionExt.TYPE_LISTENING_SINGLE_CHOICE,
        QuestionExt.TYPE_MULTI_CHOICE, QuestionExt.TYPE_INDETERMINATE_CHOICE,
        QuestionExt.TYPE_JUDGEMENT, QuestionExt.TYPE_CHOICE_GROUP
    )
    private val GRADED_TYPES = setOf(QuestionExt.TYPE_SHORT_ANSWER, QuestionExt.TYPE_HANDWRITING)
    /**
     * Matches an input tag whose value is in double quotes (group 1) or single quotes (group 2):
     * <input value='cat'/> gives cat in group 2.
     */
    private val INPUT_TAG = Regex("<input[^>]*value=(?:\"([^\"]*)\"|'([^']*)')[^>]*/?>")

    /** A card's answer: the blanks' expected answers when the card has blanks, else its description. */
    @JvmStatic
    fun isCorrectKnowledge(knowledge: Knowledge?, input: String?): Boolean {
        if (knowledge == null || input == null) return false
        // A non-empty originDescription wins; otherwise the description's input values are used,
        // and failing those the description as it is.
        val expected = knowledge.originDescription?.takeIf { it.isNotEmpty() }
            ?: inputValues(knowledge.description) ?: knowledge.description
        return if (knowledge.type == QuestionExt.TYPE_SINGLE_CHOICE) {
            sameChoices(input, expected)
        } else {
            sameBlanks(input, expected)
        }
    }

    @JvmStatic
    fun isCorrectQuestion(question: Question?, answer: UserAnswer?): Boolean {
        if (question == null || answer == null) return false
        val subs = question.subQuestions
        // A cloze question skips this branch even when it has sub-questions and is checked as one
        // list of blanks; for any other question, every sub-question must be right.
        if (question.questionTypeId != QuestionExt.TYPE_CLOZE && !subs.isNullOrEmpty()) {
            val given = answer.subAnswers ?: return answer.correct == QuestionExt.CORRECT
            return subs.withIndex().all { (i, sub) ->
                val subAnswer = given.firstOrNull { it.number == sub.number } ?: given.getOrNull(i)
                // A part already flagged correct is accepted without checking its text again; a
                // missing part makes the whole question wrong.
                subAnswer != null && (subAnswer.isCorrect || isCorrectText(sub, subAnswer.answer))
            }
        }
        // Here graded types take the stored result instead of a text comparison.
        if (question.questionTypeId in GRADED_TYPES) return answer.correct == QuestionExt.CORRECT
        return isCorrectText(question, answer.answer)
    }

    private fun isCorrectText(question: Question, given: String): Boolean =
        if (question.questionTypeId in CHOICE_TYPES) {
            sameChoices(given, question.answer)
        } else {
            // The expected text comes from the answer's input tags when it has any, else from the
            // answer itself.
            sameBlanks(given, inputValues(question.answer) ?: question.answer)
        }

    /** "Your answer: ..." (the empty-answer text when there is none), green when right, red when wrong. */
    @JvmStatic
    fun formatUserAnswer(context: Context, answer: String?, correct: Boolean): CharSequence {
        // A blank answer shows the empty-answer text, so "  " reads the same as no answer.
        val shown = answer?.takeIf { it.isNotBlank() } ?: context.getString(R.string.empty_answer)
        val text = SpannableString(context.getString(R.string.your_answer_format, shown))
        val color = Color.parseColor(if (correct) "#FF89D658" else "#FFFE6C56")
        text.setSpan(ForegroundColorSpan(color), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    /** "Correct answer: ..." */
    @JvmStatic
    fun formatCorrectAnswer(context: Context, answer: String?): CharSequence =
        context.getString(R.string.correct_answer_format, answer ?: "")

    @JvmStatic
    fun userAnswerText(context: Context, answer: String?, correct: Boolean): CharSequence =
        formatUserAnswer(context, answer, correct)

    @JvmStatic
    fun correctAnswerText(context: Context, answer: String?): CharSequence = formatCorrectAnswer(context, answer)

    @JvmStatic
    fun isKnowledgeCorrect(knowledge: Knowledge?, input: String?): Boolean = isCorrectKnowledge(knowledge, input)

    @JvmStatic
    fun isQuestionCorrect(question: Question?, answer: UserAnswer?): Boolean = isCorrectQuestion(question, answer)

    /**
     * Without a Context the bare answer is returned, with no label or colour; null becomes empty
     * text.
     */
    @JvmStatic
    fun buildCorrectAnswer(context: Context?, answer: String?): CharSequence =
        if (context == null) answer ?: "" else formatCorrectAnswer(context, answer)

    @JvmStatic
    fun buildUserAnswer(context: Context?, answer: String?, correct: Boolean): CharSequence =
        if (context == null) answer ?: "" else formatUserAnswer(context, answer, correct)

    /** The values of the <input value='...'/> tags of a text, joined blank by blank; null when it has none. */
    private fun inputValues(text: String?): String? {
        // groups[1] is null when the single-quoted alternative matched, so the value is then read
        // from group 2.
        val values = INPUT_TAG.findAll(text ?: return null).map { it.groups[1]?.value ?: it.groupValues[2] }.toList()
        return if (values.isEmpty()) null else values.joinToString(BlankAnswerFormatter.SEPARATOR)
    }

    private fun sameChoices(given: String, expected: String): Boolean {
        // Splits on commas and SEPARATOR and trims, so "0, 2" and "2,0" give the same set; repeats
        // collapse, so "0,0,2" matches "0,2".
        fun set(s: String) = s.split(',', BlankAnswerFormatter.SEPARATOR[0]).map { it.trim() }.filter { it.isNotEmpty() }.toSet()
        val e = set(expected)
        // An empty expected set fails every answer, so a question without an answer is never
        // marked right here.
        return e.isNotEmpty() && set(given) == e
    }

    private fun sameBlanks(given: String, expected: String): Boolean {
        val g = given.split(BlankAnswerFormatter.SEPARATOR)
        val e = expected.split(BlankAnswerFormatter.SEPARATOR)
        // Blank counts must agree and each pair must match without regard to case:
        // "Cat"+SEPARATOR+"dog." matches "cat"+SEPARATOR+"dog"; an all-blank expected text fails.
        return g.size == e.size && g.indices.all { BlankAnswerFormatter.isSameAnswer(g[it], e[it], false) } &&
            e.any { it.isNotBlank() }
    }
}
