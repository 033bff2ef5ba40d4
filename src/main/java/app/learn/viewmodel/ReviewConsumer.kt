/*
 * Reloads the knowledge review each time a response arrives, using the captured user, course and
 * related flag with a fixed mode of 2. Only the arrival of a response matters, not its content.
 */
package app.learn.viewmodel

import com.evtano.learn.api.Response
import io.reactivex.rxjava3.functions.Consumer

class ReviewConsumer(
    private val viewModel: KnowledgeViewModel,
    private val userId: Long,
    private val courseId: Long,
    private val includeRelated: Boolean
) : Consumer<Any> {
    private val mode = 2
    override fun accept(item: Any) {
        val response = item as Response<*>
        viewModel.loadKnowledgeReview(
            userId,
            courseId,
            includeRelated,
            mode
        )
    }
}
