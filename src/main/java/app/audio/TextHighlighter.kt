/*
 * Finds sentence and word boundaries around an offset in a text, and adds or removes a
 * background-colour highlight over a range of a TextView's text.
 */
package app.audio

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.widget.TextView
import app.util.AppState

interface TextHighlighter {

    companion object {

        /**
         * Characters that end a sentence for findSentenceBoundary.
         */
        private const val PUNCTUATION_MARKS = ".?!"

        /**
         * 向前或向后寻找句子边界
         *
         * @param text  一段文本
         * @param start 开始寻找的位置
         * @return Int  符合句子边界的文本位置
         */
        fun findSentenceBoundary(
            text: CharSequence,
            start: Int,
            findStart: Boolean
        ): Int {
            var position: Int = start
            var borderPos: Int = if (findStart) {
                // 向前寻找句子边界
                0
            } else {
                // 向后寻找句子边界
                text.length - 1
            }
            if (findStart) {
                // Backward: position tracks the leftmost non-space character after the nearest
                // mark, so whitespace after the mark is skipped; e.g. "Hi. Yes" with start 6 sees
                // 's', 'Y', a space, then '.' at 2, giving max(3, 4) = 4. With no mark the result
                // is the leftmost non-space character seen, or start if only spaces precede it.
                for (i: Int in start - 1 downTo 0) {
                    val cur: Char = text[i]
                    // 邻近上一个有效标点符号.
                    // 忽略中间的空白
                    if (PUNCTUATION_MARKS.indexOf(cur) >= 0) {
                        borderPos = i + 1
                        break
                    } else if (!AppState.isSpace(cur)) {
                        position = i
                    }
                }
                if (borderPos < position) {
                    borderPos = position
                }
                return borderPos
            }
            // 向后寻找时，第一个字符本身可能就是有效标点符号.
            val cur: Char = text[position]
            if (PUNCTUATION_MARKS.indexOf(cur) >= 0) {
                return position + 1
            }
            position++
            while (position < borderPos) {
                val current: Char = text[position]
                if (PUNCTUATION_MARKS.indexOf(current) >= 0) {
                    return position + 1
                }
                position++
            }
            return borderPos
        }

        /**
         * The start (findStart) or the end (exclusive) of the word around [start]: a run of
         * letters, digits, apostrophes and hyphens; a Chinese character is a word by itself.
         */
        fun findWordBoundary(text: CharSequence, start: Int, findStart: Boolean): Int {
            // Example: in "don't go", start 2 gives 0 with findStart and 5 without; from the space
            // at 5, findStart walks back to 0 while the forward search stays at 5.
            if (start < 0 || start >= text.length) return -1
            if (isIdeograph(text[start])) return if (findStart) start else start + 1
            var position = start
            if (findStart) {
                while (position > 0 && isWordChar(text[position - 1])) position--
            } else {
                while (position < text.length && isWordChar(text[position])) position++
            }
            return position
        }

        /**
         * Characters of the HAN script count as one-character words and are never part of a run in
         * isWordChar.
         */
        private fun isIdeograph(c: Char) = Character.UnicodeScript.of(c.code) == Character.UnicodeScript.HAN

        private fun isWordChar(c: Char) = !isIdeograph(c) && (c.isLetterOrDigit() || c == '\'' || c == '-')

        fun setHighlight(textView: TextView, start: Int, stop: Int, show: Boolean) {
            // The text is rewrapped as a SpannableString and set back on the view, so the span
            // change shows.
            val html: SpannableString = SpannableString.valueOf(textView.text)
            if (show) {
                html.setSpan(
                    BackgroundColorSpan(Color.parseColor("#FFFEB3C1")),
                    start,
                    stop,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                // Removal takes every BackgroundColorSpan that overlaps the range, including spans
                // not added here.
                val styleSpans: Array<BackgroundColorSpan> =
                    html.getSpans(start, stop, BackgroundColorSpan::class.java)
                for (styleSpan: BackgroundColorSpan in styleSpans) {
                    html.removeSpan(styleSpan)
                }
            }
            textView.text = html
        }
    }

}
