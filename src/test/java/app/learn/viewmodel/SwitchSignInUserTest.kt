package app.learn.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthStore
import app.conversation.LoadResult
import com.evtano.learn.model.User
import com.evtano.learn.model.request.Auth
import com.evtano.learn.model.request.VerifyCode
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendServer

/** Switching to a saved account (AccountManageActivity's switch dialog) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SwitchSignInUserTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.start(0)
        System.setProperty(ApiClient.BASE_URL_KEY, server.baseUrl())
    }

    @After
    fun stop() = server.stop()

    private fun tokenOf(mobile: String): String {
        ApiClient.service.getVerifyCode(VerifyCode(mobile)).blockingFirst()
        return ApiClient.service.signIn(Auth.mobileAuth(mobile, server.lastCode(mobile))).blockingFirst().data!!.accessToken
    }

    private fun switchTo(user: User): LoadResult<User?> {
        val model = UserViewModel(ApplicationProvider.getApplicationContext<Application>())
        model.switchSignInUser(user)
        val deadline = System.currentTimeMillis() + 5000
        while (model.accentResult.value.let { it == null || it.loadStatus == 1 } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return model.accentResult.value!!
    }

    private fun saved(token: String?) = User(14, "13900000002", null, null, null, "No books", 1, null, "No books",
        7, 1, "", "", "", "", "us", 0, true, 2).apply { this.token = token }

    @Test
    fun savedTokenSignsInUnknownOrNoTokenAsksForSignInAndKeepsTheAccount() {
        val signedIn = tokenOf("13900000000")
        AuthStore.token = signedIn

        val switched = switchTo(saved(tokenOf("13900000002")))
        assertEquals(4, switched.loadStatus)
        assertEquals("13900000002", switched.data!!.mobile)

        AuthStore.token = signedIn
        val refused = switchTo(saved("no-such-token"))
        assertEquals(4, refused.loadStatus)
        assertNull(refused.data)
        assertEquals(signedIn, AuthStore.token)

        val noToken = switchTo(saved(null))
        assertEquals(4, noToken.loadStatus)
        assertNull(noToken.data)
    }
}
