/*
 * Maps a feedback string to the ApiClient feedbackQuestion call for the fixed subjectId and
 * questionId, wrapping the text in a UserFeedback with the userId field and the constructor's
 * suspend flag.
 */
package app.learn.viewmodel

import com.evtano.learn.model.UserFeedback
import network.ApiClient
import io.reactivex.rxjava3.functions.Function as Emitter

/**
 * Submits feedback on a question.
 */
class FeedbackRequestMapper(
    val subjectId: Long,
    val questionId: Long,
    val suspend: Boolean
) : Emitter<String, Any> {
    val userId = 0L
    override fun apply(feedback: String): Any {
        val userFeedback = UserFeedback(userId, feedback)
        userFeedback.isSuspend = suspend
        return ApiClient.api.feedbackQuestion(subjectId, questionId, userFeedback)
    }
}
