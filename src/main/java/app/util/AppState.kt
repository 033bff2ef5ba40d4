package app.util

import com.evtano.learn.api.ListResponse
import com.evtano.learn.model.BasicModel
import com.evtano.learn.model.SkipWord
import com.evtano.learn.model.Subject

/**
 * Lists the app fetches once per session and then reuses; reset() drops them when the user signs
 * out or switches accounts.
 */
object AppState {
    @JvmStatic
    var grades: ListResponse<BasicModel>? = null

    @JvmStatic
    var subjects: ListResponse<Subject>? = null

    /** The words the course dialogue skips (config "ignore_words"). */
    @JvmStatic
    var skipWord: SkipWord? = null

    @JvmStatic
    fun reset() {
        grades = null
        subjects = null
        skipWord = null
    }

    /** A number as Chinese numerals, as grades and classes are named: 3 -> 三, 12 -> 十二, 20 -> 二十. */
    @JvmStatic
    fun toChineseNumber(n: Int): String {
        val digits = "零一二三四五六七八九"
        if (n < 0) return "负" + toChineseNumber(-n)
        if (n < 10) return digits[n].toString()
        if (n < 100) {
            val tens = n / 10
            val ones = n % 10
            return (if (tens == 1) "" else digits[tens].toString()) + "十" + (if (ones == 0) "" else digits[ones].toString())
        }
        return n.toString()
    }
}
