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

    /** The school stages (const/stages). */
    @JvmStatic
    var stages: ListResponse<*>? = null

    @JvmStatic
    var subjects: ListResponse<Subject>? = null

    /** The words the course dialogue skips (config "ignore_words"). */
    @JvmStatic
    var skipWord: SkipWord? = null

    @JvmStatic
    fun reset() {
        grades = null
        stages = null
        subjects = null
        skipWord = null
    }
}
