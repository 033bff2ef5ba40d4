package app.quiz.adapter

import app.account.CallbackDispatcher
import app.event.QuizRefreshEvent
import l8.ErrorLogger
import com.evtano.learn.api.ListResponse
import com.evtano.learn.api.Response
import com.evtano.learn.model.AuthInit
import com.evtano.learn.model.LearnTask
import com.evtano.learn.model.ReviewTaskWrap

class ResultHandler(
    val kind: Int
) : q9.c_2<Any?>, q9.d_2<Any?, Any?>, q9.a_2, f1.n_2.a_2<Any?> {

    /**
     * eventTime and error are accepted but not kept; only kind decides the behaviour.
     */
    constructor(eventTime: j1.b_2.a_2, error: Exception, kind: Int) : this(kind)

    override fun invoke(listener: Any?) {
        // Kind 0 calls o0 on the listener and every other kind calls x0.
        when (kind) {
            0 -> (listener as j1.b_2).o0()
            else -> (listener as j1.b_2).x0()
        }
    }


    override fun accept(t: Any?) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> {}
            // Error kinds label the report with the call that failed; a non-Throwable value here
            // throws ClassCastException.
            1 -> ErrorLogger.report(t as Throwable, "preloadImages")
            3 -> ErrorLogger.report(t as Throwable, "putAnswer")
            4 -> xb.c_2.b().e(QuizRefreshEvent())
            6 -> ErrorLogger.report(t as Throwable, "getNextLevelTaskId")
            // Each task's userSkill is copied onto its skill; tasks with a null skill are skipped.
            7 -> (t as ListResponse<LearnTask>).data.forEach { task ->
                // 把任务的 userSkill 赋给对应的 skill
                task.skill?.userSkill = task.userSkill
            }

            8 -> (t as ListResponse<ReviewTaskWrap>).data.forEach { task ->
                task.reviewTask.skill?.userSkill = task.reviewTask.userSkill
            }

            else -> androidx.activity.k_2.h((t as Response<AuthInit>).data.user)
        }
    }

    override fun apply(t: Any?): Any? {
        // Every value is wrapped with dispatcher kind 17 whatever this handler's kind is; a
        // non-Response value throws ClassCastException.
        val dispatcher = CallbackDispatcher(17, t as Response<*>)
        return x9.e(dispatcher)
    }

    override fun run() {}


}
