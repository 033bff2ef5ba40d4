package com.evtano.learn.ui.level

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.databinding.ListBinding2
import app.conversation.VideoFragment
import app.home.HomeFragment
import com.evtano.learn.R
import com.evtano.learn.ui.MainActivity
import com.evtano.learn.ui.common.VideoActivity
import com.evtano.learn.ui.lesson.LessonActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.net.ConnectException
import java.net.Socket
import java.time.Duration
import java.util.concurrent.TimeUnit
import media.SignedInBackend
import media.SignedInBackend.Companion.await
import network.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The level path from Home: the level task opens its book's records with only the first open, a
 * locked record opens nothing, the first (a video, also opened by the task's start button) skipped
 * to its end is reported but not watched, played to its end it reports the time watched inside the level task, and on return the next record (a lesson) is open
 * and starts inside its level task. A book with no level path shows the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class LevelRecordsActivityTest {

    @After
    fun wallClockTimers() = RxJavaPlugins.reset()

    @Test
    fun aVideoWatchedToItsEndUnlocksTheNextRecord() = SignedInBackend().use {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.homeFragment as HomeFragment
        await { home.taskAdapter.data.takeIf { it.isNotEmpty() } }
        tap(home.requireView().findViewById(R.id.level_tasks), 0, null)
        val toRecords = shadowOf(main).nextStartedActivity
        assertEquals(LevelRecordsActivity::class.java.name, toRecords.component!!.className)
        assertEquals(31L, toRecords.getLongExtra("ARG_ID", 0))

        val controller = Robolectric.buildActivity(LevelRecordsActivity::class.java, toRecords).setup()
        val records = controller.get()
        val rows = await { records.adapter.data.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(true, false, false, false, false), rows.filter { it.itemType == 3 }.map { it.canLearn })
        val list = records.binding.recyclerView
        tap(list, rows.indexOfFirst { it.itemType == 3 } + 1, R.id.action_button)
        assertNull(shadowOf(records).nextStartedActivity)

        tap(list, rows.indexOfFirst { it.itemType == 3 }, R.id.action_button)
        val toVideo = await { shadowOf(records).nextStartedActivity }
        assertEquals(VideoActivity::class.java.name, toVideo.component!!.className)
        // Home's start button on the level task opens the same video, from the task's detail
        tap(home.requireView().findViewById(R.id.level_tasks), 0, R.id.start)
        val fromHome = await { shadowOf(main).nextStartedActivity }
        assertEquals(toVideo.getStringExtra(VideoActivity.ARG_URL), fromHome.getStringExtra(VideoActivity.ARG_URL))
        @Suppress("DEPRECATION")
        assertEquals(toVideo.getSerializableExtra(VideoActivity.ARG_OBJECT), fromHome.getSerializableExtra(VideoActivity.ARG_OBJECT))
        // skipped to its end with the player's own controls after a moment: reported, not watched.
        // The app's play timer (500 ms ticks on the computation scheduler) runs on a clock moved on with the clip's
        val timer = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { timer }
        val skipped = Robolectric.buildActivity(VideoActivity::class.java, toVideo).setup()
        val video = skipped.get().supportFragmentManager.findFragmentByTag("video") as VideoFragment
        SignedInBackend.awaitTicking { video.player.isPlaying.takeIf { it } }
        SignedInBackend.awaitTicking { timer.advanceTimeBy(50, TimeUnit.MILLISECONDS); video.state.takeIf { it > 0 } } // half a second of play
        SignedInBackend.tap(video.requireView())
        SignedInBackend.tap(video.requireView().findViewById(androidx.media3.ui.R.id.exo_ffwd_with_amount))
        val watched = SignedInBackend.awaitTicking { ApiClient.service.getLevelRecords(31).blockingFirst().data!!
            .flatMap { it.levels }.flatMap { it.records }.first().userLevelTask.takeIf { it.duration > 0 } }
        assertEquals(0, watched.finishStatus)
        // it played through the app's local caching proxy, which stops with the screen
        val proxy = video.player.currentMediaItem!!.localConfiguration!!.uri
        assertEquals("127.0.0.1", proxy.host)
        skipped.pause().stop().destroy()
        assertThrows(ConnectException::class.java) { Socket(proxy.host, proxy.port).close() }
        Robolectric.buildActivity(VideoActivity::class.java, toVideo).setup()
        // the clip plays in step with the clock until the server counts it watched
        val deadline = System.currentTimeMillis() + 30_000
        while (ApiClient.service.getLevelTaskDetail(4101).blockingFirst().data!!.finishStatus != 1) {
            assertFalse("the video was not reported watched", System.currentTimeMillis() > deadline)
            timer.advanceTimeBy(100, TimeUnit.MILLISECONDS)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }

        controller.pause().resume()
        val after = await { records.adapter.data.filter { it.itemType == 3 }.takeIf { it[1].canLearn } }
        assertEquals(listOf(true, true, false, false, false), after.map { it.canLearn })
        // the lesson now open starts inside the level task
        tap(list, records.adapter.data.indexOf(after[1]), R.id.action_button)
        val lesson = shadowOf(records).nextStartedActivity
        assertEquals(LessonActivity::class.java.name, lesson.component!!.className)
        assertEquals(listOf(3L, 7001L, 31L, 4102L), listOf("ARG_ID", "ARG_EXT", "ARG_INDEX", "ARG_OBJECT").map { lesson.getLongExtra(it, 0) })
    }

    @Test
    fun aBookWithoutALevelPathShowsTheServersMessage() = SignedInBackend().use {
        val intent = Intent(ApplicationProvider.getApplicationContext(), LevelRecordsActivity::class.java)
            .putExtra("ARG_ID", 21L).putExtra("ARG_TITLE", "Math 7A")
        val records = Robolectric.buildActivity(LevelRecordsActivity::class.java, intent).setup().get()
        val state = (records.binding as ListBinding2).loadingBinding
        // the message view holds the fallback text while loading; it shows with the retry button on an error
        await { state.retryButton.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("no level path for book 21", state.messageView.text.toString())
        assertEquals(0, records.adapter.itemCount)
    }

    /** Taps row [position] of [list], or its child [id], as the screen shows it. */
    private fun tap(list: RecyclerView, position: Int, id: Int?) {
        val row = SignedInBackend.row(list, position)
        SignedInBackend.tap(if (id == null) row else row.findViewById(id))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
