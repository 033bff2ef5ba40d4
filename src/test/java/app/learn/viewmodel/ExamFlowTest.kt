package app.learn.viewmodel

import android.app.Application
import android.os.Looper
import androidx.activity.k_2
import androidx.test.core.app.ApplicationProvider
import com.evtano.learn.dao.AppDB
import com.evtano.learn.model.ExamWrap
import com.evtano.learn.model.SubmitExamResultIds
import com.evtano.learn.model.UserAnswer
import com.evtano.learn.model.request.Auth
import com.evtano.learn.model.request.VerifyCode
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendServer

/**
 * An exam taken through ExamViewModel against the backend stand-in: its questions load, part of
 * it is answered (each answer cached under exam-{user}-{exam}), a second view model (the exam
 * reopened) gets those answers back from the cache, the submit is scored by the server and clears
 * the cache, the statistics show the score and the user's questions show which answers were wrong.
 */
@RunWith(RobolectricTestRunner::class)
class ExamFlowTest {
    private lateinit var server: BackendServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun signIn() {
        server = BackendServer.start(0)
        System.setProperty(ApiClient.BASE_URL_KEY, server.baseUrl())
        AppDB.instance = null
        ApiClient.service.getVerifyCode(VerifyCode(MOBILE)).blockingFirst()
        ApiClient.token = ApiClient.service.signIn(Auth.mobileAuth(MOBILE, server.lastCode(MOBILE))).blockingFirst().data!!.accessToken
        k_2.c = ApiClient.service.getMe().blockingFirst()
    }

    @After
    fun stop() {
        AppDB.instance?.close()
        AppDB.instance = null
        System.clearProperty(ApiClient.BASE_URL_KEY)
        server.stop()
    }

    @Test
    fun answeredInPartReopenedFromCacheSubmittedAndScored() {
        val first = ExamViewModel(app)
        first.loadExamInfo(EXAM)
        assertEquals(1800000, await { first.examWrap.value?.takeIf { it.loadStatus == 4 } }.data!!.exam.duration)
        first.loadExamQuestions(EXAM)
        val quizzes = await { first.quizList.value?.takeIf { it.loadStatus == 4 } }.data!!
        assertEquals(5, quizzes.size)
        val startTime = first.batchUserAnswer!!.startTime
        first.saveUserAnswer(UserAnswer(1001, "0"))
        first.saveUserAnswer(UserAnswer(1002, "-8"))
        first.saveUserAnswer(UserAnswer(1002, "-8"))
        val key = "exam-${k_2.c!!.data!!.id}-$EXAM"
        await { AppDB.getInstance().cacheDao().findByKey(key).firstOrNull()?.takeIf { it.body.contains("-8") } }

        // the exam left and opened again
        val again = ExamViewModel(app)
        again.loadExamQuestions(EXAM)
        val restored = await { again.quizList.value?.takeIf { it.loadStatus == 4 } }.data!!
        assertEquals("0", restored.first { it.question.id == 1001L }.userAnswer?.answer)
        assertEquals("-8", restored.first { it.question.id == 1002L }.userAnswer?.answer)
        assertEquals(null, restored.first { it.question.id == 1003L }.userAnswer)
        assertEquals(startTime, again.batchUserAnswer!!.startTime)
        assertEquals(2, again.batchUserAnswer!!.answers.size)

        again.submit(EXAM)
        val submitted = await { again.submitState.value?.takeIf { it.loadStatus == 4 } }
        assertEquals(EXAM, (submitted.data as SubmitExamResultIds).id)
        assertTrue(AppDB.getInstance().cacheDao().findByKey(key).isEmpty())

        again.loadExamStat(EXAM)
        val stat: ExamWrap = await { again.examData.value?.takeIf { it.loadStatus == 4 } }.data!!
        assertEquals(10f, stat.score)
        assertEquals(50, stat.totalScore)
        // a marked exam's answer cards: 3 full score, 5 no score, 6 waiting to be marked (the short answer)
        val cards = await { again.answerCardState.value }.content
        assertEquals(listOf(3, 5, 5, 5, 6), cards.map { it.status })

        again.loadExamUserQuestions(EXAM)
        val browsed = await { again.quizzes.value?.takeIf { it.loadStatus == 4 && it.data!!.first().userAnswer != null } }.data!!
        val wrong = browsed.filter { it.userAnswer?.isCorrect() == false }.map { it.question.id }
        assertEquals(listOf(1002L, 1003L, 1004L, 1005L), wrong)
        assertEquals("-8", browsed[1].userAnswer!!.answer)
    }

    @Test
    fun submitWithoutOpenedAnswersSendsNothing() {
        val viewModel = ExamViewModel(app)
        viewModel.submit(EXAM)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, viewModel.submitState.value)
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
        const val MOBILE = "13800000020"
        const val EXAM = 901L
    }
}
