package com.evtano.learn.ui.lesson

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import app.audio.AudioPlayerFragment
import app.home.HomeFragment
import app.repeat.CourseFragment
import app.repeat.QuizFragment2
import com.evtano.learn.R
import com.evtano.learn.model.Task
import com.evtano.learn.ui.MainActivity
import com.evtano.learn.ui.UsePadActivity
import media.SignedInBackend
import media.SignedInBackend.Companion.await
import media.SignedInBackend.Companion.awaitTicking
import media.SignedInBackend.Companion.row
import media.SignedInBackend.Companion.tap
import network.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * Home's course task opens the lesson: on a tablet the tutor's dialogue goes on ("next", a typed
 * question answered from what was asked) through its audio, image and prompt to the question; the
 * lesson opened again shows the question (a phone hands over to UsePadActivity); a wrong answer,
 * and after a reset a right one, reach the server, and after each the lesson goes on.
 */
@RunWith(RobolectricTestRunner::class)
class LessonActivityTest {

    @Test
    @Config(qualifiers = TABLET)
    fun courseTaskLessonThroughItsPromptAndQuestion() = SignedInBackend().use { backend ->
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        var lesson = openCourseTask(main)
        val chat = lesson.chatFragment.value as CourseFragment
        // no history yet: the app asks for the lesson's next turn, its first, and shows it once
        assertEquals(FIRST, await { texts(chat).lastOrNull() })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(listOf(FIRST), texts(chat))
        chat.binding!!.et.setText("What is a greeting?")
        tap(chat.binding!!.send)
        val reply = await { chat.adapter.data.last().takeIf { !it.isUser && it.isFinish && it.content.startsWith("About") } }
        // the question shows as sent, before its reply
        assertEquals(listOf(FIRST to false, "What is a greeting?" to true), chat.adapter.data.dropLast(1).map { it.content to it.isUser })
        val sent = row(chat.binding!!.recyclerView, 1).findViewById<View>(R.id.msg)
        assertTrue(sent.height > 0 && (sent.background as ColorDrawable).color != sent.findViewById<TextView>(R.id.tv).currentTextColor)
        assertEquals("About \"What is a greeting?\": Greetings are the first words we say when we meet someone, like 'Hello' or 'Good morning'.", reply.content)
        val player = chat.childFragmentManager.findFragmentByTag("audio") as AudioPlayerFragment
        val audio = player.getAudioCacheFile(backend.server.rootUrl() + "files/c70012.mp3").path
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), ShadowMediaPlayer.MediaInfo(3000, 0))
        toQuestion(chat, "About")
        tap(lesson.binding.back)

        // on a phone the lesson at its question hands over to UsePadActivity
        RuntimeEnvironment.setQualifiers("sw320dp-w320dp-h470dp")
        lesson = openCourseTask(main)
        assertEquals(UsePadActivity::class.java.name, await { shadowOf(lesson).nextStartedActivity }.component!!.className)
        assertTrue(lesson.isFinishing)
        RuntimeEnvironment.setQualifiers(TABLET)

        // a wrong answer: the lesson lays out the answered question beside the chat, which goes on
        lesson = openCourseTask(main)
        assertEquals("1" to 0, answer(lesson, 1))
        assertEquals(View.GONE, lesson.binding.pass.visibility)
        tap(lesson.binding.reset)
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        val again = lesson.chatFragment.value as CourseFragment
        await { texts(again).takeIf { it == listOf(FIRST) } }

        // after the reset the lesson starts over; at the question again a right answer
        toQuestion(again, FIRST)
        tap(lesson.binding.back)
        // (its process ended at the question, the lesson the system restores lays the question out again)
        val intent = openCourseTask(main).intent
        val saved = Bundle()
        val ended = Robolectric.buildActivity(LessonActivity::class.java, intent).setup().visible()
        await { ended.get().supportFragmentManager.findFragmentByTag("quiz") }
        ended.saveInstanceState(saved).pause().stop().destroy()
        val restored = Robolectric.buildActivity(LessonActivity::class.java, intent).setup(saved).visible().get()
        assertEquals(1, await { (restored.supportFragmentManager.findFragmentByTag("quiz") as QuizFragment2).adapter.itemCount.takeIf { it > 0 } })
        assertEquals("0" to 1, answer(openCourseTask(main), 0))
    }

    /** From [from], "next" through the audio (played to its end), the image and the prompt to the question. */
    private fun toQuestion(chat: CourseFragment, from: String) {
        next(chat, from)
        await { chat.adapter.data.last().takeIf { it.type == 4 } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        next(chat, "Listen to the greeting.")
        next(chat, "Two friends meet at school.")
        // the prompt is sent by the app, and once the server counts it answered "next" shows
        next(chat, "We say 'Good morning'")
        await { texts(chat).last().takeIf { it == "Now answer the question." } }
    }

    /** Taps [option] of the lesson's question; the lesson goes on. Gives the answer the server stored and its correct. */
    private fun answer(lesson: LessonActivity, option: Int): Pair<String?, Int> {
        val page = row(await { lesson.stateHolder.binding }.pager.getChildAt(0) as RecyclerView, 0)
        tap(row(page.findViewById(R.id.choice_root), option))
        await { lesson.binding.layoutSplit.takeIf { it.visibility == View.VISIBLE } }
        val stored = ApiClient.api.getCourse(3, 7001, null).blockingFirst().data!!.historyAnswer!!
        val chat = lesson.chatFragment.value as CourseFragment
        // its history in, the chat has asked for the page before it too (there is none)
        awaitTicking { chat.takeIf { !it.hasMore } }
        next(chat, "Now answer the question.")
        await { texts(chat).last().takeIf { it == "Watch the dialogue." } }
        return stored.answer to stored.correct
    }

    private fun texts(chat: CourseFragment) = chat.adapter.data.map { it.content }

    /** Taps "next" on the chat's last row once that row starts with [text] and its "next" shows. */
    private fun next(chat: CourseFragment, text: String) = tap(awaitTicking {
        chat.adapter.data.lastOrNull()?.takeIf { it.content.startsWith(text) && it.isFinish }
            ?.let { row(chat.binding!!.recyclerView, chat.adapter.itemCount - 1).findViewById<View>(R.id.next).takeIf { it.isShown } }
    })

    companion object {
        const val FIRST = "Hi! Today we learn how to greet people."
        const val TABLET = "sw800dp-w1280dp-h800dp-land"

        /** Home's course task, tapped as a user taps it: the lesson opened with the intent the app builds. */
        fun openCourseTask(main: MainActivity): LessonActivity {
            val home = main.homeFragment as HomeFragment
            val pos = await { home.listAdapter.data.indexOfFirst { (it as? Task)?.taskType == "course" }.takeIf { it >= 0 } }
            tap(row(home.requireView().findViewById(R.id.tasks), pos).findViewById(R.id.start))
            val intent = await { shadowOf(main).nextStartedActivity }
            assertEquals(LessonActivity::class.java.name, intent.component!!.className)
            return Robolectric.buildActivity(LessonActivity::class.java, intent).setup().visible().get()
        }
    }
}
