package app.learn.viewmodel

import com.evtano.learn.model.UserAnswer
import io.reactivex.rxjava3.functions.Function
import network.ApiClient

class SkillAnswerReporter(
    private val userId: Long,
    private val skillId: Long,
    private val answer: UserAnswer,
    private val elapsed: Long?
) : Function<Any, Any> {
    // The emitted item only triggers the report; the captured answer is sent
    override fun apply(item: Any): Any {
        return ApiClient.apiService.reportSkillAnswer(
            userId,
            skillId,
            answer,
            elapsed
        )
    }
}
