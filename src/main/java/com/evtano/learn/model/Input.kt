/*
 * Holds one expected answer with its display flags and the user's attempt. Derived checks read
 * only value, type, options and correct, so changing those fields changes them at once.
 */
package com.evtano.learn.model

data class Input (
    var value: String
) {
    var type: String? = null
    var options: List<String>? = null
    var caseSensitive: Boolean = false
    var gpt: Boolean = false
    var handwritten: Boolean = false
    var imgSrc: String? = null
    var lenHint: Boolean = true
    var length: Int = 0
    var userAnswer: String? = null
    /**
     * Stays -1 until graded; isCorrect accepts only 1.
     */
    var correct: Int = -1
    var redo: Boolean = false
    /**
     * Each character is tested alone, so an empty value, or one such as "-.-", also counts as
     * numeric.
     */
    val isNum: Boolean
        get() = value.all { it.isDigit() || it == '-' || it == '.'}
    val isCorrect: Boolean
        get() = correct == 1
    val isLaTeX: Boolean
        get() = type == "latex"
    val isOption: Boolean
        get() = type == "option" && !options.isNullOrEmpty()
    val isPinyin: Boolean
        get() = type == "pinyin"

    override fun toString(): String {
        return "type=$type value=[$value] options=[$options] caseSensitive=$caseSensitive gpt=$gpt " +
                "handwritten=$handwritten imgSrc=$imgSrc lenHint=$lenHint length=$length " +
                "userAnswer=[$userAnswer] correct=$correct redo=$redo "
    }
}
