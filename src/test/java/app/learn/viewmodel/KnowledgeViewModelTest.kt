package app.learn.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.conversation.LoadResult
import com.evtano.learn.App
import com.evtano.learn.api.ListResponse
import com.evtano.learn.model.CardStat
import com.evtano.learn.model.Feedback
import com.evtano.learn.model.FeedbackCount
import com.evtano.learn.model.KnowledgeStatus
import com.evtano.learn.model.KnowledgeWrap
import com.evtano.learn.model.UserSubject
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

/** Cards, their status, the stats, the daily limit and card feedback through the knowledge view model. */
@RunWith(RobolectricTestRunner::class)
class KnowledgeViewModelTest {
    private lateinit var server: BackendServer
    private lateinit var model: KnowledgeViewModel

    @Before
    fun signIn() {
        server = BackendServer.start(0)
        System.setProperty(ApiClient.BASE_URL_KEY, server.baseUrl())
        val mobile = "13900000021"
        ApiClient.service.getVerifyCode(VerifyCode(mobile)).blockingFirst()
        ApiClient.token = ApiClient.service.signIn(Auth.mobileAuth(mobile, server.lastCode(mobile))).blockingFirst().data!!.accessToken
        model = KnowledgeViewModel(ApplicationProvider.getApplicationContext<App>())
    }

    @After
    fun stop() {
        System.clearProperty(ApiClient.BASE_URL_KEY)
        server.stop()
    }

    /** Waits for a result that is no longer loading (code 1) and returns it. */
    private fun <T> await(data: LiveData<T>): Any? {
        val deadline = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val v: Any? = data.value
            val r = if (v is SingleEvent<*>) v.getContent() else v
            if (r is LoadResult<*> && r.loadStatus != 1 && r.loadStatus != 3) return r
            Thread.sleep(20)
        }
        throw AssertionError("no result")
    }

    @Test
    fun learntCardReachesTheServerAndTheStatsCountIt() {
        val start = System.currentTimeMillis() / 1000
        model.loadKnowledgeReview(3, 302, false, 20)
        val wrap = (await(model.knowledgeWrap) as LoadResult<*>).data as KnowledgeWrap
        assertEquals(6, wrap.knowledgeList.size)
        assertEquals("Learned 6, reviewed 0 cards", model.stringResult.value)

        val card = wrap.knowledgeList.first()
        model.setKnowledgeStatus(card.subjectId, KnowledgeStatus(card.id, "good", 0), null, null, null)
        assertEquals(4, (await(model.statusEvent) as LoadResult<*>).loadStatus)

        model.loadOutlineKnowledgeStat(3, 302, start)
        val stat = (await(model.cardStat) as LoadResult<*>).data as CardStat
        assertEquals(1, stat.learnedCount)
    }

    @Test
    fun dailyLimitStopsNewCardsUntilContinued() {
        val limit = UserSubject(null, 3, null, null, null, null, 1)
        ApiClient.service.setUserSubjects(hashMapOf("user_subjects" to arrayListOf(limit))).blockingFirst()
        model.loadKnowledgeReview(3, 302, false, 20)
        val first = (await(model.knowledgeWrap) as LoadResult<*>).data as KnowledgeWrap
        assertEquals(1, first.knowledgeList.size)
        model.setKnowledgeStatus(3, KnowledgeStatus(first.knowledgeList[0].id, "good", 0), null, null, null)
        await(model.statusEvent)

        model.loadKnowledgeReview(3, 302, false, 20)
        val stopped = (await(model.knowledgeWrap) as LoadResult<*>).data as KnowledgeWrap
        assertTrue(stopped.knowledgeList.isEmpty())
        assertTrue(stopped.newLearnedCount!! >= stopped.knowledgeLimit!!)

        // "Continue" sends the subject with no limit: ten more for today, and the cards reload
        val more = UserSubject(null, 3, null, null, null, null, null)
        model.knowledgeWrap.value = null
        ReviewConsumer(model, 3, 302, false).accept(
            ApiClient.service.setUserSubjects(hashMapOf("user_subjects" to arrayListOf(more))).blockingFirst())
        assertTrue(((await(model.knowledgeWrap) as LoadResult<*>).data as KnowledgeWrap).knowledgeList.isNotEmpty())
    }

    @Test
    fun cardFeedbackIsStoredCountedListedAndEmptyFeedbackRefused() {
        model.feedbackKnowledge(3, 5001, "The answer is wrong", false)
        val saved = await(model.feedbackResult) as LoadResult<*>
        assertEquals(4, saved.loadStatus)
        assertEquals(5001L, (saved.data as Feedback).knowledge!!.id)

        model.feedbackKnowledge(3, 5002, " ", false)
        val refused = await(model.feedbackResult) as LoadResult<*>
        assertEquals(5, refused.loadStatus)
        assertEquals("please describe the problem", refused.message)

        model.loadInfo()
        val counts = (await(model.feedbackCounts) as LoadResult<*>).data as List<*>
        assertEquals(1, counts.map { it as FeedbackCount }.first { it.name == "English" }.count)

        model.loadFeedback(null, 0)
        val page = (await(model.feedbackList) as LoadResult<*>).data as ListResponse<*>
        assertEquals("The answer is wrong", (page.data.single() as Feedback).reason)
    }
}
