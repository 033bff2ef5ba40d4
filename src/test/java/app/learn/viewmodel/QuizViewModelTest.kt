package app.learn.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.conversation.LoadResult
import app.status.ResultStatus
import com.evtano.learn.api.ListResponse
import com.evtano.learn.model.ErrorQuestion
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.RankAnswerResult
import com.evtano.learn.model.SkillQuizStat
import com.evtano.learn.model.TalteLixRedoStat
import com.evtano.learn.model.Term
import com.evtano.learn.model.UserAnswer
import com.evtano.learn.model.request.Auth
import com.evtano.learn.model.request.VerifyCode
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendServer

/** The quiz jobs' requests through QuizViewModel against the backend stand-in, as a new user. */
@RunWith(RobolectricTestRunner::class)
class QuizViewModelTest {
    private lateinit var server: BackendServer
    private lateinit var vm: QuizViewModel

    @Before
    fun signIn() {
        server = BackendServer.start(0)
        System.setProperty(ApiClient.BASE_URL_KEY, server.baseUrl())
        val mobile = "13812345678"
        ApiClient.api.getVerifyCode(VerifyCode(mobile)).blockingFirst()
        ApiClient.token = ApiClient.api.signIn(Auth(mobile, server.lastCode(mobile))).blockingFirst().data!!.accessToken
        vm = QuizViewModel(ApplicationProvider.getApplicationContext<Application>())
    }

    @After
    fun stop() {
        System.clearProperty(ApiClient.BASE_URL_KEY)
        server.stop()
    }

    /** Idles the main looper until the LiveData holds a finished load (or [done] holds). */
    private fun <T> await(live: LiveData<T>, done: (T) -> Boolean = { finished(it) }): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.let { if (done(it)) return it }
            Thread.sleep(10)
        }
        fail("no result in ${live.value}")
        throw AssertionError()
    }

    private fun finished(v: Any?): Boolean {
        val r = (if (v is SingleEvent<*>) v.getContent() else v) as? LoadResult<*> ?: return false
        return r.loadStatus >= ResultStatus.SUCCESS.code
    }

    private fun <T> data(v: Any?): T {
        val r = (if (v is SingleEvent<*>) v.getContent() else v) as LoadResult<*>
        assertEquals(r.message, ResultStatus.SUCCESS.code, r.loadStatus)
        @Suppress("UNCHECKED_CAST")
        return r.data as T
    }

    /** Checks the answer as the quiz page does and keeps it on the quiz. */
    private fun answer(quiz: Quiz, text: String): UserAnswer {
        quiz.hasCheck = true
        return UserAnswer(quiz.question.id, text).also { it.setCorrect(quiz.isCorrect(quiz.question, it)); quiz.userAnswer = it }
    }

    @Test
    fun skillQuizAnswerIsStoredCountedAndResetStartsOver() {
        vm.loadSkillQuestion(2, 2001, null)
        val quizzes = data<List<Quiz>>(await(vm.quizList))
        val first = quizzes.first { it.question.id == 1001L }
        assertEquals(2001L, vm.skillPair.value!!.first.id)
        val right = answer(first, first.question.answer)
        assertTrue(right.isCorrect())
        vm.saveAnswerAndReportSkillPoint(2, 2001, right, 0)
        data<Any>(await(vm.skillAnswerResult))
        assertEquals(1, vm.skillPair.value!!.second.correctQuestionCount)

        vm.loadSkillQuestionStat(2, 2001, null)
        val stat = data<SkillQuizStat>(await(vm.skillQuizStat))
        assertEquals(1, stat.answerQuestionCount)
        assertEquals(1, stat.firstCorrectQuestionCount)

        vm.resetSkill(2, 2001, null)
        data<Any>(await(vm.objectResult))
        vm.skillQuizStat.value = null
        vm.loadSkillQuestionStat(2, 2001, null)
        assertEquals(0, data<SkillQuizStat>(await(vm.skillQuizStat)).answerQuestionCount)
    }

    @Test
    fun wrongAnswerGoesToTheErrorListAndItsRedoIsCounted() {
        vm.loadSkillQuestion(2, 2001, null)
        val quiz = data<List<Quiz>>(await(vm.quizList)).first { it.question.id == 1001L }
        val wrong = answer(quiz, "1")
        assertFalse(wrong.isCorrect())
        vm.saveAnswerAndReportSkillPoint(2, 2001, wrong, null)
        data<Any>(await(vm.skillAnswerResult))

        vm.loadErrorQuestions(2, null, 1, 1, "-error_time", 0)
        val page = data<Pair<List<Quiz>, Int>>(await(vm.quizPairResult))
        assertEquals(listOf(1001L), page.first.map { it.question.id })

        vm.loadErrorQuestionsRedo(2, null, null)
        val redo = data<List<Quiz>>(await(vm.talteLixList)).single()
        vm.submitAnswer(answer(redo, redo.question.answer))
        data<Any>(await(vm.objectEvent))
        vm.loadErrorQuestionsRedoStat(2, null, null)
        val stat = data<TalteLixRedoStat>(await(vm.talteLixRedoStat))
        assertEquals(1, stat.correctCount)
    }

    @Test
    fun rankAnswersMoveTheUserUpTheLeaderboard() {
        val before = ApiClient.api.setRank("math_7", Term(7, 1)).blockingFirst().data!!
        vm.getRankQuestions("math_7")
        val quizzes = data<List<Quiz>>(await(vm.redoQuizList))
        var rank: RankAnswerResult? = null
        for (quiz in quizzes.take(3)) {
            vm.rankAnswerResult.value = null
            vm.saveQuizAnswer("math_7", answer(quiz, quiz.question.answer))
            rank = data(await(vm.rankAnswerResult))
        }
        val after = rank!!.userRank
        assertEquals(before.piece + 3, after.piece)
        // gold, silver, bronze level 3, then this user (bronze level 0)
        val top = ApiClient.api.getRankTypeTop("math_7").blockingFirst().data
        assertEquals(listOf(13L, 11L, 12L, after.user?.id), top.map { it.user?.id })
        assertEquals(4, after.position)
    }
}
