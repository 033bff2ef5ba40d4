package app.util

import app.cache.CacheData
import com.evtano.learn.api.ListResponse
import com.evtano.learn.dao.AppDB
import com.evtano.learn.model.BatchUserAnswer
import com.evtano.learn.model.BasicModel
import com.evtano.learn.model.SkipWord
import com.evtano.learn.model.Subject
import com.google.gson.Gson

/**
 * Lists the app fetches once per session and then reuses; reset() drops them when the user signs
 * out or switches accounts.
 */
object AppState {
    @JvmStatic
    var grades: ListResponse<BasicModel>? = null

    /** The school stages (const/stages). */
    @JvmStatic
    var stages: ListResponse<*>? = null

    @JvmStatic
    var subjects: ListResponse<Subject>? = null

    /** The words the course dialogue skips (config "ignore_words"). */
    @JvmStatic
    var skipWord: SkipWord? = null

    /** Keeps an exam's unfinished answers in the Room cache under "exam-{userId}-{examId}". */
    @JvmStatic
    fun saveBatchAnswer(userId: Long, examId: Long, answer: BatchUserAnswer) {
        AppDB.getInstance().cacheDao().insert(CacheData("exam-$userId-$examId", Gson().toJson(answer)))
    }

    @JvmStatic
    fun reset() {
        grades = null
        stages = null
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
