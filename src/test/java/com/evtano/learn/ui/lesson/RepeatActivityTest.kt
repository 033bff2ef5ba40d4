/*
 * Walks the read-aloud practice from Home's repeat task through its readings, the finish and a
 * reset, against a signed-in backend session. Text written to the speech evaluator while the mic
 * is listening stands for what the user said, and a null reading writes nothing. The sentences'
 * audio lengths are registered with the media player before the practice is built. awaitClock
 * advances the main looper while it waits, because the next sentence appears only after a delay.
 * The figures are then checked on the server and on Home after the last sentence.
 */
package com.evtano.learn.ui.lesson

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import java.io.File
import java.time.Duration
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import androidx.appcompat.app.AlertDialog
import app.home.HomeFragment
import com.evtano.learn.R
import com.evtano.learn.model.Task
import com.evtano.learn.ui.MainActivity
import com.iflytek.cloud.SpeechEvaluator
import media.SignedInBackend
import media.SignedInBackend.Companion.await
import media.SignedInBackend.Companion.row
import media.SignedInBackend.Companion.tap
import network.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Home's repeat task opens the read-aloud practice with the seeded sentences; each reading through
 * the recognizer stand-in is scored by the app (silence is not heard, a reading with none of the
 * words is rejected without using an attempt), the finish sends the figures that Home's stats then
 * show, and reset starts over.
 */
@RunWith(RobolectricTestRunner::class)
class RepeatActivityTest {

    @Test
    fun repeatTaskReadAloudScoredFinishedAndReset() = SignedInBackend().use {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // The permission is granted before the mic is used, so that listening can start.
        shadowOf(main.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val home = main.homeFragment as HomeFragment
        val pos = await { home.listAdapter.data.indexOfFirst { (it as? Task)?.taskType == "repeat" }.takeIf { it >= 0 } }
        // Home's task list is read through its data binding's historyList.
        val list = androidx.databinding.DataBindingUtil.getBinding<app.databinding.DashboardBinding>(home.requireView())!!.historyList
        tap(row(list, pos).findViewById(R.id.start))
        val intent = await { shadowOf(main).nextStartedActivity }
        // the sentences' audio (1.5 s each) as the player caches it, for the stand-in media player
        for (n in 1..3) {
            // The cache name is "audio-" plus the hash code of the full URL string. For n from 1
            // to 3 the URLs end in r80011.mp3 to r80013.mp3, and the names must match how the
            // player names its cached files.
            val cached = File(main.externalCacheDir, "audio-" + (it.server.rootUrl() + "files/r8001$n.mp3").hashCode())
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached.path), ShadowMediaPlayer.MediaInfo(1500, 0))
        }
        val repeat = Robolectric.buildActivity(RepeatActivity::class.java, intent).setup().visible().get()

        assertEquals("Good morning, Tom.", await { repeat.adapter.data.firstOrNull() }.sentence.text)
        // There are three records, one per sentence, once the practice has been built.
        assertEquals(3, repeat.records!!.size)
        val mic = repeat.binding.repeat.recordButton
        fun listening() = repeat.evaluateFragment.isListening
        // the mic button (one click a second) stops the sentence's audio and listens, then stops;
        // the sentence read stays in sight
        fun read(heard: String?) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // The mic is tapped only when it is not already listening.
            if (!listening()) tap(mic)
            assertTrue(listening())
            row(repeat.binding.recyclerView, repeat.adapter.data.size - 1)
            // Text is written while the mic listens, and with null nothing is written, which is
            // the silent case.
            if (heard != null) SpeechEvaluator.getEvaluator().writeText(heard)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            tap(mic)
            // Waits until listening has stopped before the next reading.
            await { (!listening()).takeIf { it } }
        }
        // awaits with the main looper's clock going on (the next sentence comes 200 ms after a reading)
        fun <T> awaitClock(value: () -> T?): T = await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); value() }
        // silence: not heard, nothing scored; none of the words: rejected, no attempt used
        read(null)
        // The only sentence shown so far, the first one.
        val first = repeat.adapter.data.last()
        assertNull(first.repeatResult)
        read("see you later")
        assertTrue(first.repeatResult!!.isRejected)
        // A rejected reading uses no attempt, so the count stays at 0.
        assertEquals(0, first.repeatCount)
        assertEquals(repeat.getString(R.string.repeat_again), repeat.binding.repeat.text)

        read("good morning tom")
        assertTrue(first.repeatResult!!.pass)
        // A pass brings the second sentence after its delay.
        awaitClock { repeat.adapter.data.size.takeIf { it == 2 } }
        read("nice to meet you")
        awaitClock { repeat.adapter.data.size.takeIf { it == 3 } }
        read("how old")
        // A reading with only part of the words is scored but does not pass.
        assertFalse(repeat.adapter.data.last().repeatResult!!.pass)
        // a second on the screen's timer (it ticks in real time) before the last reading
        await { repeat.lastTick.takeIf { it >= 1000 } }
        read("how are you today")

        // every sentence read: the figures reach the server
        awaitClock { repeat.userRepeat?.takeIf { it.isFinish } }
        val stat = ApiClient.api.getRepeat(3, 8001, null).blockingFirst().data!!.userRepeat
        // The passing readings are 3, 4 and 4 words long, 11 in all, and all 11 counted right give
        // a score of 100.
        assertEquals(11, stat.correctWordCount)
        assertEquals(11, stat.totalWordCount)
        assertEquals(100f, stat.score)
        home.refreshData()
        // refreshData reloads today's stats, and the wait ends once they hold at least the one
        // second counted by the timer.
        awaitClock { home.homeViewModel.todayStat.value?.data?.takeIf { it.totalDuration >= 1000 } }

        // reset: the practice starts over from the first sentence
        tap(repeat.findViewById(R.id.reset))
        // The reset asks for confirmation first, and the positive button confirms it.
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        awaitClock { repeat.adapter.data.size.takeIf { it == 1 } }
        // After the reset, the server's record is no longer finished.
        assertFalse(ApiClient.api.getRepeat(3, 8001, null).blockingFirst().data!!.userRepeat.isFinish)
    }
}
