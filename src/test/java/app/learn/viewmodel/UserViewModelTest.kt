package app.learn.viewmodel

import android.os.Looper
import androidx.activity.k_2
import androidx.test.core.app.ApplicationProvider
import com.evtano.learn.App
import com.evtano.learn.model.User
import com.evtano.learn.model.request.Auth
import com.evtano.learn.model.request.VerifyCode
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendServer

/** The user view model loads the signed-in user with its stage name and keeps it as the session's user. */
@RunWith(RobolectricTestRunner::class)
class UserViewModelTest {
    private lateinit var server: BackendServer

    @Before
    fun signIn() {
        server = BackendServer.start(0)
        System.setProperty(ApiClient.BASE_URL_KEY, server.baseUrl())
        val mobile = "13900000002"
        ApiClient.service.getVerifyCode(VerifyCode(mobile)).blockingFirst()
        val token = ApiClient.service.signIn(Auth.mobileAuth(mobile, server.lastCode(mobile))).blockingFirst()
        ApiClient.token = token.data!!.accessToken
        // a stage for the user, so the stages list has a name to give
        val me = ApiClient.service.getMe().blockingFirst().data!!
        me.stageId = 2
        ApiClient.service.updateMe(me).blockingFirst()
        k_2.c = null
        k_2.d = null
    }

    @After
    fun stop() {
        System.clearProperty(ApiClient.BASE_URL_KEY)
        server.stop()
    }

    @Test
    fun loadUserPostsTheUserWithItsStageAndCachesIt() {
        val model = UserViewModel(ApplicationProvider.getApplicationContext<App>())
        model.loadUser()
        val deadline = System.currentTimeMillis() + 10000
        while (model.bindUser.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val result = model.bindUser.value
        assertEquals(4, result?.loadStatus)
        val user = result!!.data as User
        assertEquals("No books", user.nickname)
        assertEquals("Junior high", user.stage)
        assertEquals(user, k_2.c?.data)
        assertNotNull(k_2.d)
    }
}
