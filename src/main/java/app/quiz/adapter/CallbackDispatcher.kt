package app.quiz.adapter

import app.auth.AuthStore
import app.common.SessionStore
import com.evtano.learn.api.Response
import com.evtano.learn.model.Token
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import network.ApiClient

/**
 * Steps of the sign-in, sign-out and user chains, by kind: 15 pairs the stages with the users/me
 * answer and passes the answer on, 16 ends the session once the server signed the user out, 17
 * keeps a sign-in's token and asks auth/init for the signed-in user.
 */
class CallbackDispatcher(private val kind: Int) :
    BiFunction<Any, Any, Any>, Consumer<Any>, Function<Any, ObservableSource<*>> {

    override fun apply(stages: Any, me: Any): Any = me

    override fun accept(t: Any) {
        AuthStore.token = null
        SessionStore.clear()
    }

    override fun apply(t: Any): ObservableSource<*> {
        @Suppress("UNCHECKED_CAST")
        AuthStore.token = (t as Response<Token>).data?.accessToken
        return ApiClient.api.authInit()
    }
}
