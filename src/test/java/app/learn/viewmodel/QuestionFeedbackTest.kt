package app.learn.viewmodel

import android.graphics.Bitmap
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.conversation.LoadResult
import com.evtano.learn.App
import com.evtano.learn.model.Feedback
import com.evtano.learn.model.request.Auth
import com.evtano.learn.model.request.VerifyCode
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendServer

/** Feedback on a question, with its screenshot uploaded through the storage stand-in, then counted and listed. */
@RunWith(RobolectricTestRunner::class)
class QuestionFeedbackTest {
    private lateinit var server: BackendServer
    private lateinit var model: QuizViewModel

    @Before
    fun signIn() {
        server = BackendServer.start(0)
        System.setProperty(ApiClient.BASE_URL_KEY, server.baseUrl())
        val mobile = "13900000041"
        ApiClient.service.getVerifyCode(VerifyCode(mobile)).blockingFirst()
        ApiClient.token = ApiClient.service.signIn(Auth.mobileAuth(mobile, server.lastCode(mobile))).blockingFirst().data!!.accessToken
        model = QuizViewModel(ApplicationProvider.getApplicationContext<App>())
    }

    @After
    fun stop() {
        System.clearProperty(ApiClient.BASE_URL_KEY)
        server.stop()
    }

    private fun awaitFeedback(): LoadResult<Feedback> {
        val deadline = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            model.feedbackResult.value?.getContent()?.takeIf { it.loadStatus != 1 }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no feedback result")
    }

    @Test
    fun questionFeedbackWithScreenshotIsStoredCountedAndListed() {
        val screenshot = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        model.submitFeedback(2, 1001, "Two options are right", screenshot, false)
        val saved = awaitFeedback()
        assertEquals(4, saved.loadStatus)
        assertTrue(saved.data!!.reason.startsWith("Two options are right\n<img src='"))

        model.feedbackResult.value = null
        model.submitFeedback(2, 1001, "", null, false)
        val refused = awaitFeedback()
        assertEquals(5, refused.loadStatus)
        assertEquals("please describe the problem", refused.message)

        // what the feedback browser asks for: the counts per subject and the first page
        model.loadInfo()
        model.loadFeedback(null, 0)
        val deadline = System.currentTimeMillis() + 10000
        while ((model.feedbackCountList.value?.loadStatus != 4 || model.feedbackPage.value?.getContent()?.loadStatus != 4)
            && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(1, model.feedbackCountList.value!!.data!!.first { it.name == "Math" }.count)
        assertEquals(1001L, model.feedbackPage.value!!.getContent()!!.data!!.data.single().questionId)
    }
}
