/*
 * For each incoming value, reports the answer given at construction for the given task through
 * ApiClient and emits the server's response stream, whatever the incoming value is.
 */
package app.learn.viewmodel

import com.evtano.learn.model.UserAnswer
import network.ApiClient
import com.evtano.learn.api.Response
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class AnswerReporter(private val taskId: Long, private val userAnswer: UserAnswer) : Function<UserAnswer, Observable<Response<Any>>> {
    override fun apply(it: UserAnswer): Observable<Response<Any>> = ApiClient.api.reportTaskAnswer(taskId, userAnswer)
}
