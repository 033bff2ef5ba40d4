package media

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthStore
import com.evtano.learn.model.request.VerifyCode
import com.evtano.learn.model.request.Auth
import network.ApiClient
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendServer

/** The backend stand-in with a signed-in user. */
class SignedInBackend(mobile: String = MOBILE) : AutoCloseable {
    val server: BackendServer = BackendServer.start(0)

    init {
        System.setProperty(ApiClient.BASE_URL_KEY, server.baseUrl())
        ApiClient.service.getVerifyCode(VerifyCode(mobile)).blockingFirst()
        AuthStore.token = ApiClient.api.signIn(Auth.mobileAuth(mobile, server.lastCode(mobile))).blockingFirst().data!!.accessToken
        AuthStore.session = ApiClient.api.getMe().blockingFirst()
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

        /** Like [await], with the main looper's clock moved on 50 ms a step (1000 steps at most). */
        fun <T> awaitTicking(value: () -> T?): T {
            repeat(1000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                value()?.let { return it }
                Thread.sleep(10)
            }
            throw AssertionError("no answer in 1000 steps")
        }

        /** Row [position] of [list] as the screen lays it out (scrolled to), once it is shown with a non-zero size. */
        fun row(list: RecyclerView, position: Int): View {
            list.scrollToPosition(position)
            return await { list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf(::isSeen) }
        }

        /** Taps [view] as a user would: only once it is shown with a non-zero size. */
        fun tap(view: View) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("$view is not shown with a size: a user can't tap it", isSeen(view))
            view.performClick()
        }

        private fun isSeen(view: View) = view.isShown && view.width > 0 && view.height > 0
    }
}
