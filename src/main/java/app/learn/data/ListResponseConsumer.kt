/*
 * Each accept replaces the stored list. The casts are unchecked, so a wrong element type shows
 * only when the items are read.
 */
package app.learn.data

import app.util.AppState
import com.evtano.learn.api.ListResponse
import com.evtano.learn.model.BasicModel
import com.evtano.learn.model.Subject
import io.reactivex.rxjava3.functions.Consumer

/** Keeps a list the app loads once per session in AppState: 10 the grades, 11 the subjects. */
class ListResponseConsumer(private val kind: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (kind) {
            // Every kind other than 10 stores subjects.
            10 -> AppState.grades = value as ListResponse<BasicModel>
            else -> AppState.subjects = value as ListResponse<Subject>
        }
    }
}
