package com.evtano.learn.ui.card

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.databinding.CardStatBinding2
import app.databinding.StudyOverviewBinding
import app.learn.viewmodel.KnowledgeViewModel
import com.evtano.learn.App
import com.evtano.learn.model.KnowledgeStatus
import com.evtano.learn.model.request.Auth
import com.evtano.learn.model.request.VerifyCode
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendServer

/** The stats page after learning an outline's cards shows the counts of this session. */
@RunWith(RobolectricTestRunner::class)
class CardStatFragmentTest {
    private lateinit var server: BackendServer

    @Before
    fun signIn() {
        server = BackendServer.start(0)
        System.setProperty(ApiClient.BASE_URL_KEY, server.baseUrl())
        val mobile = "13900000031"
        ApiClient.service.getVerifyCode(VerifyCode(mobile)).blockingFirst()
        ApiClient.token = ApiClient.service.signIn(Auth.mobileAuth(mobile, server.lastCode(mobile))).blockingFirst().data!!.accessToken
    }

    @After
    fun stop() {
        System.clearProperty(ApiClient.BASE_URL_KEY)
        server.stop()
    }

    @Test
    fun statsOfThisSessionCountTheCardsLearnt() {
        val start = System.currentTimeMillis() / 1000
        // two cards learnt (one of them answered twice), through the card screen's view model
        val intent = Intent(ApplicationProvider.getApplicationContext<App>(), FragmentActivity::class.java)
            .putExtra("ARG_ID", 3L).putExtra("ARG_EXT", 302L).putExtra("ARG_TYPE", 3).putExtra("ARG_TIME", start)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java, intent).setup().get()
        val model = ViewModelProvider(activity)[KnowledgeViewModel::class.java]
        for (status in listOf(KnowledgeStatus(5001, "good", 0), KnowledgeStatus(5003, "again", 0), KnowledgeStatus(5003, "good", 0))) {
            model.setKnowledgeStatus(3, status, null, null, null)
            await { model.statusEvent.value?.getContent()?.loadStatus == 4 }
            model.operationResult.value = null
        }

        val fragment = CardStatFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        await { model.cardStat.value?.loadStatus == 4 }
        val stat = (fragment.binding as StudyOverviewBinding).cardStatBinding as CardStatBinding2
        assertEquals("2", stat.learnedCountView.text.toString())
        assertEquals(activity.getString(com.evtano.learn.R.string.learn_this_time_title), text(fragment))
    }

    private fun text(fragment: CardStatFragment) = (fragment.binding as StudyOverviewBinding).mboundView1.text.toString()

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
