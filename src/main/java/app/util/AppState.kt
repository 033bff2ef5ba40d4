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
}
