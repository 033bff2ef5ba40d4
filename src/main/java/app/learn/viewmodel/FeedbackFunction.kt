/*
 * Wraps a feedback text in a UserFeedback with mode "answer" and the suspend flag, and returns
 * what feedbackKnowledge gives for the subject and knowledge ids; input that is not a String fails
 * the cast.
 */
package app.learn.viewmodel

import network.ApiClient
import com.evtano.learn.model.UserFeedback
import io.reactivex.rxjava3.functions.Function

class FeedbackFunction(
    private val subjectId: Long,
    private val knowledgeId: Long,
    private val suspend: Boolean,
) : Function<Any, Any> {
    override fun apply(content: Any): Any {
        val feedback = UserFeedback(0L, content as String).apply {
            mode = "answer"
            isSuspend = this@FeedbackFunction.suspend
        }
        return ApiClient.apiService.feedbackKnowledge(subjectId, knowledgeId, feedback)
    }
}
