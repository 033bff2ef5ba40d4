package app.learn.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthStore
import app.conversation.LoadResult
import app.quiz.adapter.CallbackDispatcher
import com.evtano.learn.model.request.Auth
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendServer

/**
 * Sign-in by SMS code against the backend stand-in: the view model asks for the code, the sign-in
 * keeps the token, users/me then loads with it, and without a token users/me answers 401, which the
 * view model reports as the signed-out state (8) with the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        server = BackendServer.start(0)
        System.setProperty(ApiClient.BASE_URL_KEY, server.baseUrl())
    }

    @After
    fun stopServer() {
        System.clearProperty(ApiClient.BASE_URL_KEY)
        server.stop()
    }

    @Test
    fun signInThenUsersMeThen401() {
        val viewModel = UserViewModel(ApplicationProvider.getApplicationContext<Application>())
        viewModel.sendVerifyCode(MOBILE)
        assertEquals(4, await { viewModel.verifyCodeResult.value?.value?.takeIf { it.loadStatus != 1 } }.loadStatus)

        // the sign-in chain of the code screen (MobileSignInClick)
        @Suppress("UNCHECKED_CAST")
        val signIn = ApiClient.api.signIn(Auth.mobileAuth(MOBILE, server.lastCode(MOBILE)))
            .flatMap(CallbackDispatcher(17) as Function<Any, Observable<Any>>)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        signIn.subscribe(LambdaObserver(UserActionHandler(viewModel, 0), UserProfileConsumer(viewModel, 1),
            Functions.EMPTY_ACTION, Functions.emptyConsumer()))
        val signedIn = await { viewModel.bindUser.value }
        assertEquals(4, signedIn.loadStatus)
        assertEquals(MOBILE, signedIn.data?.mobile)
        assertNotNull(ApiClient.token)

        viewModel.bindUser.value = null
        viewModel.loadUser()
        val me = await { viewModel.bindUser.value }
        assertEquals(4, me.loadStatus)
        assertEquals(signedIn.data?.id, me.data?.id)
        assertEquals(me.data, UserViewModel.getCurrentUser())

        AuthStore.token = null
        viewModel.bindUser.value = null
        viewModel.loadUser()
        val signedOut = await { viewModel.bindUser.value }
        assertEquals(8, signedOut.loadStatus)
        assertEquals("please sign in", signedOut.message)
        assertNull(signedOut.data)
    }

    @Test
    fun aRefusedRequestShowsTheServersMessage() {
        val viewModel = UserViewModel(ApplicationProvider.getApplicationContext<Application>())
        viewModel.sendVerifyCode("123")
        val refused = await { viewModel.verifyCodeResult.value?.value?.takeIf { it.loadStatus != 1 } }
        assertEquals(5, refused.loadStatus)
        assertEquals("please enter an 11-digit mobile number", refused.message)
    }

    private fun <T> await(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no answer in 10 s")
    }

    private companion object {
        const val MOBILE = "13800000001"
    }
}
