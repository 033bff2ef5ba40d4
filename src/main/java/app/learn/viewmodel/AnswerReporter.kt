package app.learn.viewmodel

import com.evtano.learn.model.UserAnswer
import network.ApiClient
import io.reactivex.rxjava3.functions.Function

/**
 * Reports the answer given at construction; the value passed to apply is ignored.
 */
class AnswerReporter(private val taskId: Long, private val userAnswer: UserAnswer) : Function<UserAnswer, Any> {
    override fun apply(it: UserAnswer): Any = ApiClient.api.reportTaskAnswer(taskId, userAnswer)
}
