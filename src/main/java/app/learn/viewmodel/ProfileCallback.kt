/*
 * accept reports a getLevelTasks error, copies userSkill onto the skill of a QuestionWrap, or
 * stores a user or list response into k_2.c or k_2.d. apply takes a URL string, sets it as the
 * avatar of a copy of the user held in k_2.c, and returns what k_2.m0 gives for that user.
 */
package app.learn.viewmodel

import l8.ErrorLogger
import com.evtano.learn.api.ListResponse
import com.evtano.learn.api.Response
import com.evtano.learn.model.QuestionWrap
import com.evtano.learn.model.User
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * One class serves as consumer and mapper. kind picks the behaviour in each method, and
 * every cast assumes the caller passed the matching type.
 */
class ProfileCallback(val kind: Int) : Consumer<Any>, Function<Any, Any> {

    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val error = t as Throwable
                ErrorLogger.report(error, "getLevelTasks")
            }
            1 -> {
                val response = t as Response<QuestionWrap>
                // Both reads of data use !!, so a response without data throws here.
                response.data!!.skill.userSkill = response.data!!.userSkill
            }
            2 -> {
                androidx.activity.k_2.c = t as Response<User>
            }
            else -> {
                androidx.activity.k_2.d = t as ListResponse<*>
            }
        }
    }

    override fun apply(t: Any): Any {
        val url = t as String
        // If k_2.c or its data is null, an empty Observable is returned and m0 is not called.
        val user = androidx.activity.k_2.c?.data?.copy() ?: return Observable.empty<Any>()
        user.avatar = url
        return androidx.activity.k_2.m0(user)
    }

}
