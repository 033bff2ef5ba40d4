/*
 * Every helper first reduces the blank list with inputs, so indexes, counts and joined answers all
 * refer to the same sequence of Inputs. Comparison runs through isSameAnswer, on which isCorrect,
 * errorIndexOf and isAllCorrect build, while markErrors writes redo flags back into the Inputs.
 */
package answer

import android.graphics.Color
import com.evtano.learn.model.FillBlank
import com.evtano.learn.model.Input
import java.util.Locale

/**
 * Fill-in-the-blank answers. A question's blanks are the FillBlank items that carry an Input
 * (item type 6 repeats the Input of the type 5 item before it and is not counted again); their
 * answers are joined with [SEPARATOR] in blank order.
 */
object BlankAnswerFormatter {
    /**
     * Both this object and AnswerFormatter join and split answers on this value.
     */
    const val SEPARATOR = "\u2757"

    /** Answer of the user (the text sent to the server). */
    const val USER = 1

    /** Answer of the user as shown, an empty blank as "__". */
    const val DISPLAY = 2

    /** The expected answers as given (the question's original answer). */
    const val ORIGIN = 3

    /** The expected answers a user answer is checked against. */
    const val ANSWER = 4

    @JvmStatic
    fun inputs(blanks: List<FillBlank>?): List<Input> =
        blanks.orEmpty().filter { it.itemType != 6 }.mapNotNull { it.input }

    @JvmStatic
    fun format(kind: Int, blanks: List<FillBlank>?): String =
        inputs(blanks).joinToString(if (kind == DISPLAY) ", " else SEPARATOR) {
            // ORIGIN, ANSWER and any unknown kind all take the expected value.
            when (kind) {
                // A null answer becomes empty text rather than being dropped, so the number of
                // blanks is kept.
                USER -> it.userAnswer ?: ""
                DISPLAY -> it.userAnswer?.takeIf { a -> a.isNotBlank() } ?: "__"
                else -> it.value
            }
        }

    @JvmStatic
    fun formatAnswer(kind: Int, blanks: List<FillBlank>?): String = format(kind, blanks)

    /** Marks the blanks listed in errorIndex ("0,2") as ones to redo. */
    @JvmStatic
    fun markErrors(errorIndex: String?, blanks: ArrayList<FillBlank>?): ArrayList<FillBlank>? {
        val marked = indexes(errorIndex)
        // Every Input is written: blanks not listed get redo false, which clears earlier marks;
        // the indexes count only blanks that carry an Input.
        inputs(blanks).forEachIndexed { i, input -> input.redo = i in marked }
        // Returns the same list, whose Inputs were changed in place.
        return blanks
    }

    /** The indexes ("1,3") of the blanks whose answer is not the expected one; "" when none. */
    @JvmStatic
    fun errorIndexOf(blanks: List<FillBlank>): String =
        inputs(blanks).withIndex().filter { !isCorrect(it.value) }.joinToString(",") { it.index.toString() }

    /**
     * A list with no Inputs counts as all filled, because all holds on an empty sequence.
     */
    @JvmStatic
    fun isAllFilled(blanks: List<FillBlank>?): Boolean = inputs(blanks).all { !it.userAnswer.isNullOrBlank() }

    @JvmStatic
    fun isAllCorrect(blanks: List<FillBlank>): Boolean = inputs(blanks).all { isCorrect(it) }

    /** Every answer is at least as long as its expected word less one letter. */
    @JvmStatic
    fun isValidSpelling(blanks: List<FillBlank>?): Boolean =
        inputs(blanks).all { (it.userAnswer?.trim()?.length ?: 0) >= it.value.trim().length - 1 }

    @JvmStatic
    fun isEmptyBlank(blank: FillBlank?): Boolean = blank?.input?.userAnswer.isNullOrEmpty()

    /** The user's answer of one blank is its expected value (case-insensitive unless caseSensitive). */
    @JvmStatic
    fun isCorrect(input: Input): Boolean = isSameAnswer(input.userAnswer, input.value, input.caseSensitive)

    @JvmStatic
    fun isSameAnswer(given: String?, expected: String?, caseSensitive: Boolean): Boolean {
        if (given == null || expected == null) return false
        // Runs of whitespace collapse, so "ice  cream " equals "ice cream".
        val a = given.trim().replace(Regex("\\s+"), " ")
        val b = expected.trim().replace(Regex("\\s+"), " ")
        // A case-sensitive comparison skips normalizeWord, so end punctuation then counts: "Yes."
        // differs from "Yes".
        return if (caseSensitive) a == b else normalizeWord(a) == normalizeWord(b)
    }

    /** Lower case, without surrounding blanks, quotes and end punctuation: " Hello! " gives "hello". */
    @JvmStatic
    fun normalizeWord(word: String): String =
        word.trim { it.isWhitespace() || it in QUOTES }
            .trimEnd { it.isWhitespace() || it in QUOTES || it in END_PUNCTUATION }.lowercase(Locale.ROOT)

    private const val END_PUNCTUATION = ".,!?;:\u3002\uff0c\uff01\uff1f\u3001"
    private const val QUOTES = "\"'\u2018\u2019\u201c\u201d"

    /** Colour of a speech score out of 100: green from 80, orange from 60, red below. */
    @JvmStatic
    fun scoreColor(score: Float): Int = when {
        score >= 80f -> Color.parseColor("#FF89D658")
        // Example: 79.9 is orange and 59.9 is red.
        score >= 60f -> Color.parseColor("#FFFFA940")
        else -> Color.parseColor("#FFFE6C56")
    }

    /**
     * Non-numbers are skipped: "0,x,2" gives {0, 2}, and null gives no indexes.
     */
    private fun indexes(list: String?): Set<Int> =
        list.orEmpty().split(',').mapNotNull { it.trim().toIntOrNull() }.toSet()
}
