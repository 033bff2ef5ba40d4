/*
 * Gathers integer question type codes, result constants and helpers that convert between choice
 * indexes and the letters A to Z. Every lookup uses one 26-letter alphabet string indexed from
 * zero. The String overloads parse their input and pass each index to the Int overload, so
 * unparsable or out-of-range values become empty strings and never throw.
 */
package com.evtano.learn.model

// 题目类型和一些题目相关的扩充
object QuestionExt {

    const val TYPE_NOTHING: Int = 0 // 无题型
    const val TYPE_SINGLE_CHOICE: Int = 1 // 单选
    const val TYPE_SHORT_ANSWER: Int = 2 // 简答
    const val TYPE_FILL_BLANK: Int = 3 // 填空
    const val TYPE_READING_COMPREHENSION: Int = 4 // 阅读理解
    const val TYPE_LISTENING_SINGLE_CHOICE: Int = 7 // 听力单选
    const val TYPE_SAY_FILL_BLANK: Int = 822 // 口语填空
    const val TYPE_LISTENING_REPEAT: Int = 811 // 复述题
    const val TYPE_UNKNOWN: Int = -1

    const val TYPE_LISTENING_COMPREHENSION: Int = 8 // 听力理解
    const val TYPE_CLOZE: Int = 5 // 完型填空
    const val TYPE_LISTENING_WRITING: Int = 10 // 听写题
    const val TYPE_EXACT_INPUT: Int = 11 // 精准输入
    const val TYPE_IMAGE_RECOGNITION: Int = 12 // 图像识别
    const val TYPE_EN_TO_CN: Int = 13 // 英译汉
    const val TYPE_CN_TO_EN: Int = 14 // 汉译英
    const val TYPE_MULTI_CHOICE: Int = 16 // 多项选择
    const val TYPE_MULTI: Int = 30 // 复合题
    const val TYPE_JUDGEMENT: Int = 28 // 判断题
    const val TYPE_SORT: Int = 26 // 排序题
    const val TYPE_CHOICE_GROUP: Int = 32 // 多项选择组
    const val TYPE_INDETERMINATE_CHOICE: Int = 27 // 不定项选择题
    const val TYPE_HANDWRITING: Int = 35 // 拍照作答

    const val TYPE_RECITE: Int = 17
    const val BLANK = -1
    const val CORRECT = 1
    const val ERROR = 0
    const val STR_CORRECT = "1"
    const val STR_ERROR = "0"

    // 选择题的提示符
    private const val CHOICE_PREFIX = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
    /**
     * Index 2 gives "C". Any index below 0 or above 25 gives "".
     */
    fun getChoicePrefix(index: Int): String {
        return if (index in 0..< CHOICE_PREFIX.length) CHOICE_PREFIX[index].toString() else ""
    }

    fun getChoicePrefix(index: String): String {
        val map = try {
            // Text that is not an integer becomes -1, which the Int overload turns into "".
            index.toInt()
        } catch (e: Exception) {
            -1
        }
        return getChoicePrefix(map)
    }

    fun getChoicePrefix(indexes: String, split: String): String {
        // 0,1,2 => A,B,C，先按数字排序，无法解析的下标转为 ""
        val joiner = indexes.split(split)
            .sortedWith { p0, p1 ->
                try {
                    // A pair containing an unparsable entry compares as equal, so "2,0,1" sorts to
                    // 0,1,2.
                    p0.toInt() - p1.toInt()
                } catch (e: Exception) {
                    0
                }
            }
        val sb = StringBuilder()
        for (j in joiner) {
            val index = try {
                j.toInt()
            } catch (e: Exception) {
                -1
            }
            sb.append(getChoicePrefix(index))
            sb.append(split)
        }
        // The separator is appended after every letter, empty ones included, and only the final
        // one is trimmed. With ",", "2,0" gives "A,C", "0,x" gives "A," and "" gives "".
        if (sb.endsWith(split)) {
            sb.delete(sb.length - split.length, sb.length)
        }
        return sb.toString()
    }

    fun getIndexByChoicePrefix(choices: Set<String>): Set<Int> {
        return hashSetOf<Int>().apply {
            for (i in choices) {
                if (!i.isBlank()) {
                    // Input is upper-cased first. indexOf matches substrings, so "BC" adds 1. An
                    // entry not found adds -1, and duplicates collapse in the set.
                    add(CHOICE_PREFIX.indexOf(i.uppercase()))
                }
            }
        }
    }
}
