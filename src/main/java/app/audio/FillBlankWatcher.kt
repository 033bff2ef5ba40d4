/*
 * Checks and rewrites what is typed into one blank of a fill-in question, and stores the result as
 * that blank's user answer. On each edit, afterTextChanged picks a rule from the blank's settings:
 * LaTeX, option list, underlined text, line and length limits, or a character-by-character
 * comparison with the expected value. It then puts the cursor back at the same code-point offset,
 * moves focus or reports input to the shared FillBlankView, and tells the editor's listener
 * whether any answer exists. The view's reviewMode, readOnly and needsRefresh flags control which
 * steps run.
 */
package app.audio

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.text.style.UnderlineSpan
import app.databinding.InnerInputBindingBase
import answer.BlankAnswerFormatter
import app.support.ToneCharacters
import app.text.isHanzi
import com.github.promeg.pinyinhelper.Pinyin
import com.evtano.innerkeyboard.InnerEditText
import com.evtano.learn.model.FillBlank
import java.util.Locale

// Checks and stores the answer typed into a single blank of a fill-in question
class FillBlankWatcher(
    private val blankIndex: Int,
    private val editText: InnerEditText,
    private val answerBinding: InnerInputBindingBase,
    private val binding: InnerInputBindingBase,
    private val blank: FillBlank,
    private val editor: FillBlankView
) : TextWatcher {
    /**
     * Only afterTextChanged does any work; the other two callbacks exist because TextWatcher
     * requires them.
     */
    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        if (editor.reviewMode) return
        val answer = editText.text
        // Stops the pass when the text already equals the stored answer, so setting the rewritten
        // text below does not trigger a second rewrite of the same value.
        if (TextUtils.equals(answer, blank.input?.userAnswer)) return
        // Counts the cursor position in code points rather than chars, so it still points to the
        // same character after the text is rewritten, even when surrogate pairs are dropped or
        // replaced.
        val pos = answer?.subSequence(0, editText.selectionEnd)?.toString()?.codePoints()?.count() ?: 0L
        val readOnly = editor.readOnly
        answerBinding.apply {
            val length = input.length()
            val text = innerInput.text
            if (!editor.needsRefresh && text != null) {
                if (blank.input?.isLaTeX == true) {
                    // Typed letters or digits are wiped; only image spans count, and the answer is
                    // the last span's source with its first and last characters cut off and then
                    // trimmed, so a source of "[ab ]" gives "ab".
                    if (text.any { it.isLetterOrDigit() }) text.clear()
                    else blank.input?.let { cand ->
                        cand.userAnswer = innerInput.text?.let { spanText ->
                            spanText.getSpans(0, spanText.length, ImageSpan::class.java)
                                .mapNotNull { it.source }.map {
                                    it.substring(1, it.length - 1).trim()
                                }.lastOrNull()
                        }
                    }
                } else if (blank.input?.isOption == true) {
                    blank.input?.options?.let {
                        // Text that is not exactly one of the options is cleared before saving, so
                        // a non-matching entry is stored as an empty answer.
                        if (!it.contains(text.toString())) text.clear()
                        blank.input?.userAnswer = text.toString()
                    }
                } else if (text.getSpans(0, text.length, UnderlineSpan::class.java).isNotEmpty()) {
                    // underlined text is left as it is
                } else if (text.lines().size > 1) {
                    // Keeps only the first line; deletion starts at the first line's end, so the
                    // line break goes too.
                    text.delete(text.lines()[0].length, (text.length))
                } else if (text.lines()[0].length > length) {
                    // Truncates to the input's maximum length, measured in chars.
                    text.delete(length, (text.length))
                } else {
                    blank.input?.value?.let { correctAnswer ->
                        val input = text.lines()[0]
                        // An exact match is stored unchanged; otherwise the text is rebuilt only
                        // when it differs from the stored answer.
                        when {
                            input == correctAnswer -> {
                                blank.input?.userAnswer = input
                            }
                            input != blank.input?.userAnswer -> {
                                val builder = SpannableStringBuilder()
                                // Typed and expected text are compared by position, one code point
                                // at a time, so the nth typed character is checked against the nth
                                // expected one.
                                val codepoints = input.codePoints().toArray()
                                val correctCodepoints = correctAnswer.codePoints().toArray()
                                for (j in codepoints.indices) {
                                    val cs = Character.toChars(codepoints[j])
                                    val typed = cs[0]
                                    if (blank.input?.isPinyin == true) {
                                        // pinyin answers only take latin letters and the tone digits 0-4
                                        if (typed in 'a'..'z' || typed in 'A'..'Z' || typed in '0'..'4') builder.append(typed)
                                        continue
                                    }
                                    // In read-only numeric blanks, only digits, minus signs and
                                    // points are kept.
                                    if (readOnly && blank.input?.isNum == true) {
                                        if (Character.isDigit(typed) || typed == '-' || typed == '.') builder.append(typed)
                                        continue
                                    }
                                    if (j < correctCodepoints.size) {
                                        if (codepoints[j] == correctCodepoints[j]) {
                                            for (char in Character.toChars(codepoints[j])) builder.append(
                                                char
                                            )
                                            // Typing the last character correctly resets the
                                            // attempt record for this blank.
                                            if (j == codepoints.size - 1) editor.resetAttemptAt(blankIndex)
                                            continue
                                        }
                                        val ans = Character.toChars(correctCodepoints[j])
                                        // For a Chinese expected character, a typed Hanzi is
                                        // dropped with no attempt recorded; a non-Hanzi character
                                        // is checked against the initial letters of the readings.
                                        if (readOnly && ToneCharacters.isChinese(ans)) {
                                            // the typed character counts when a pinyin reading of the expected one starts with it
                                            val accepted = if (!isHanzi(typed)) {
                                                // Readings come back joined by "|", so each one can
                                                // be checked on its own for a matching first letter.
                                                val pinyin = Pinyin.toPinyin(String(ans), "|")
                                                if (pinyin.isNotEmpty() && (pinyin[0].equals(typed, ignoreCase = true) ||
                                                            pinyin.split("|").any { it[0].equals(typed, ignoreCase = true) })
                                                ) {
                                                    // On a match the expected character is inserted in
                                                    // place of the typed letter, and the attempt is
                                                    // recorded as correct.
                                                    editor.recordAttempt(innerInput, blankIndex, length, true)
                                                    ans
                                                } else {
                                                    editor.recordAttempt(innerInput, blankIndex, length, false)
                                                    null
                                                }
                                            } else null
                                            accepted?.let { for (char in it) builder.append(char) }
                                            continue
                                        }
                                        if (readOnly && isHanzi(ans[0])) {
                                            // Case sensitivity or a hidden length hint after the
                                            // first position keeps the typed char; otherwise a
                                            // case-insensitive match takes the expected char, and
                                            // a mismatch copies its case, so an expected 'A' with
                                            // a typed 'b' gives 'B'.
                                            val c = if (blank.input?.caseSensitive == true) typed
                                            else if (blank.input?.lenHint == false && j > 0) typed
                                            else if (typed.equals(ans[0], ignoreCase = true)) ans[0]
                                            else if (ans[0].isUpperCase()) typed.uppercaseChar()
                                            else typed.lowercaseChar()
                                            builder.append(c)
                                            continue
                                        }
                                        // When the expected character is in this fixed set, the
                                        // typed character is kept but lower-cased with
                                        // Locale.ROOT.
                                        if (ans[0] in "\u0101\u00e1\u01ce\u00e0\u014d\u00f3\u01d2\u00f2\u0113\u00e9\u011b\u00e8\u012b\u00ed\u01d0\u00ec\u016b\u00fa\u01d4\u00f9\u01d6\u01d8\u01da\u01dc") {
                                            builder.append(typed.toString().lowercase(Locale.ROOT))
                                            continue
                                        }
                                        // equivalent half-width and full-width punctuation takes the expected form
                                        val expected = ans[0]
                                        // Each group is a set of equivalent marks: a typed mark
                                        // from the same group as the expected one is replaced by
                                        // the expected mark.
                                        if (expected == typed ||
                                            (expected in ".\u3002" && typed in ".\u3002") ||
                                            (expected in ",\uff0c" && typed in ",\uff0c") ||
                                            (expected in "`\u00b4\u2018\u2019\uff07'" && typed in "`\u00b4\u2018\u2019\uff07'") ||
                                            (expected in "<\ufe64\uff1c" && typed in "<\ufe64\uff1c") ||
                                            (expected in ">\ufe65\uff1e" && typed in ">\ufe65\uff1e") ||
                                            (expected in ":\uff1a" && typed in ":\uff1a")
                                        ) {
                                            builder.append(expected)
                                            continue
                                        }
                                    }
                                    // Characters past the end of the expected answer, or matching
                                    // no rule, are kept exactly as typed.
                                    for (char in Character.toChars(codepoints[j])) builder.append(char)
                                }
                                blank.input?.userAnswer = builder.toString()
                                // Replacing the text triggers the watchers again, and the check at
                                // the top then stops the repeat.
                                text.replace(0, text.length, builder)
                                builder.clear()
                            }
                        }
                    }
                }
            }
            // Turns the saved code-point cursor into a char index in the new text; with one
            // surrogate pair before the cursor, a position of 2 gives index 3.
            val charIndex = editText.text?.codePoints()
                ?.toArray()
                ?.take(pos.toInt())
                ?.sumOf { Character.toChars(it).size } ?: 0
            // Clamped to the current length, because rewriting may have shortened the text.
            editText.setSelection(
                minOf(charIndex, editText.length()).coerceAtLeast(0)
            )
            if (BlankAnswerFormatter.isEmptyBlank(blank)) {
                // An empty blank in read-only mode hands focus onward through the editor.
                if (readOnly) editor.moveFocus(binding.root, true)
            } else if (editText.isFocused) FillBlankView.handleInput(
                editor,
                blankIndex,
                input.text.codePoints().count().toInt()
            )
        }
        // Blank text reports whether any blank still holds a non-blank answer; otherwise it
        // reports true. With no listener set, the method just returns.
        editable.isNullOrBlank().let {
            editor.listener?.onAnswerSubmitted(
                if (it) editor.values.any { !it.userAnswer.isNullOrBlank() } else true
            ) ?: return
        }
    }

    /**
     * Does nothing; changes are handled after the edit has been applied.
     */
    override fun onTextChanged(
        sequence: CharSequence?,
        i: Int,
        i1: Int,
        i2: Int
    ) {
    }
}
