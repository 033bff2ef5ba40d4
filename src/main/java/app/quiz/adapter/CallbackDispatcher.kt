package app.quiz.adapter

import app.auth.AuthStore
import app.common.SessionStore
import com.evtano.learn.api.ListResponse
import com.evtano.learn.api.Response
import com.evtano.learn.model.BasicModel
import com.evtano.learn.model.Config
import com.evtano.learn.model.Token
import com.evtano.learn.model.User
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import l8.ErrorLogger
import network.ApiClient

/**
 * Rx callbacks built as CallbackDispatcher(kind); kind picks the branch:
 * 5 a card review was recorded (nothing more to do), 8 the config entry of a configs answer,
 * 9 a failed configs request (logged), 15 the signed-in user with the name of its stage filled
 * in from the stages list, 16 the server signed the user out (the token and the session go),
 * 17 a sign-in's token is kept and auth/init asked for the signed-in user.
 */
class CallbackDispatcher(private val kind: Int) :
    Action, Consumer<Any>, Function<Any, Any>, BiFunction<Any, Any, Any> {

    override fun run() {
        when (kind) {
            5 -> Unit
            else -> throw noBranch()
        }
    }

    override fun accept(value: Any) {
        when (kind) {
            9 -> ErrorLogger.log(value as Throwable, "getConfigs")
            16 -> {
                AuthStore.token = null
                SessionStore.clear()
            }
            else -> throw noBranch()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any = when (kind) {
        // The configs were asked for one key, so the first entry is the one wanted.
        8 -> (value as ListResponse<*>).data.first() as Config
        17 -> {
            AuthStore.token = (value as Response<Token>).data?.accessToken
            ApiClient.api.authInit()
        }
        else -> throw noBranch()
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any, second: Any): Any = when (kind) {
        15 -> {
            val stages = (first as ListResponse<BasicModel>).data
            val me = second as Response<User>
            val user = me.data
            if (user != null) {
                stages.firstOrNull { it.id == user.stageId }?.let { user.stage = it.name }
            }
            me
        }
        else -> throw noBranch()
    }

    private fun noBranch() = IllegalArgumentException("CallbackDispatcher: no callback of kind $kind")
}
