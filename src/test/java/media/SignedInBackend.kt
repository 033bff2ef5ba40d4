package media

import android.os.Looper
import app.auth.AuthStore
import com.evtano.learn.model.Conversation
import com.evtano.learn.model.UserConversation
import com.evtano.learn.model.request.VerifyCode
import com.evtano.learn.model.request.Auth
import network.ApiClient
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendServer

/** The backend stand-in with a signed-in user, and the media items of its greetings lesson. */
class SignedInBackend(mobile: String = MOBILE) : AutoCloseable {
    val server: BackendServer = BackendServer.start(0)

    init {
        System.setProperty(ApiClient.BASE_URL_KEY, server.baseUrl())
        ApiClient.service.getVerifyCode(VerifyCode(mobile)).blockingFirst()
        AuthStore.token = ApiClient.api.signIn(Auth.mobileAuth(mobile, server.lastCode(mobile))).blockingFirst().data!!.accessToken
        AuthStore.session = ApiClient.api.getMe().blockingFirst()
    }

    /** The next chat item of [type] (2 image, 4 audio) the lesson's tutor sends. */
    fun lessonItem(type: Int): Conversation {
        repeat(10) {
            val next = ApiClient.api.getNextConversation(3, 7001, UserConversation(""), null).blockingFirst()
            next.data?.conversations?.firstOrNull { it.type == type }?.let { return it }
        }
        throw AssertionError("no lesson item of type $type")
    }

    override fun close() {
        System.clearProperty(ApiClient.BASE_URL_KEY)
        AuthStore.session = null
        AuthStore.token = null
        server.stop()
    }

    companion object {
        const val MOBILE = "13800000009"

        /** Runs the main looper until [value] gives an answer (10 s at most). */
        fun <T> await(value: () -> T?): T {
            val deadline = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                value()?.let { return it }
                Thread.sleep(10)
            }
            throw AssertionError("no answer in 10 s")
        }
    }
}
