package com.evtano.learn.ui.lesson

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import java.time.Duration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeFragment
import app.repeat.CourseFragment
import com.evtano.learn.R
import com.evtano.learn.model.Task
import com.evtano.learn.model.UserConversation
import com.evtano.learn.ui.MainActivity
import com.evtano.learn.ui.UsePadActivity
import media.SignedInBackend
import media.SignedInBackend.Companion.await
import network.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Home's course task opens the lesson: on a tablet the tutor's dialogue goes on ("next", a typed
 * question answered by a streamed reply), the lesson's question is answered and reaches the server,
 * reset starts the lesson over; on a phone a lesson at its question hands over to UsePadActivity.
 */
@RunWith(RobolectricTestRunner::class)
class LessonActivityTest {

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    fun courseTaskLessonDialogueQuestionAndReset() = SignedInBackend().use {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        var lesson = openCourseTask(main)
        val chat = lesson.chatFragment.value as CourseFragment
        assertEquals(FIRST, await { texts(chat).lastOrNull() })
        // 200 ms on, the page before the first is asked for: there is none, so nothing shows twice
        val firstPage = chat.getChatViewModel().chatsData.value
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        await { chat.getChatViewModel().chatsData.value?.takeIf { it !== firstPage && it.loadStatus == 4 } }
        assertEquals(listOf(FIRST), texts(chat))
        chat.binding!!.et.setText("What is a greeting?")
        chat.binding!!.send.performClick()
        val reply = await { chat.adapter.data.last().takeIf { !it.isUser && it.isFinish && it.content.startsWith("About") } }
        assertEquals("About \"$FIRST\": Greetings are the first words we say when we meet someone, like 'Hello' or 'Good morning'.", reply.content)
        row(chat.binding!!.recyclerView, chat.adapter.itemCount - 1).itemView.findViewById<View>(R.id.next).performClick()
        assertEquals("Listen to the greeting.", await { chat.adapter.data.lastOrNull { it.type == 4 } }.content)
        // reset starts the lesson over
        assertEquals(View.VISIBLE, lesson.binding.reset.visibility)
        lesson.binding.reset.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { texts(chat).takeIf { it == listOf(FIRST) } }
        assertEquals(70011L, ApiClient.api.getCourse(3, 7001, null).blockingFirst().data!!.courseRecord.id)
        lesson.finish()

        // at its question (the tutor's items in between seen elsewhere) the lesson opens on the
        // question, which "pass" answers to the server
        toQuestion()
        lesson = openCourseTask(main)
        await { lesson.stateHolder.adapter.itemCount.takeIf { it == 1 } }
        assertEquals(View.VISIBLE, lesson.binding.layoutWhole.visibility)
        assertEquals(View.VISIBLE, lesson.binding.pass.visibility)
        assertEquals(View.GONE, lesson.binding.reset.visibility)
        lesson.binding.pass.performClick()
        assertTrue(await { ApiClient.api.getCourse(3, 7001, null).blockingFirst().data!!.userCourse.takeIf { it.hasAnswer } }.hasAnswer)
    }

    @Test
    fun onAPhoneALessonAtItsQuestionShowsUsePad() = SignedInBackend().use {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        toQuestion()
        val lesson = openCourseTask(main)
        assertEquals(UsePadActivity::class.java.name, await { shadowOf(lesson).nextStartedActivity }.component!!.className)
        assertTrue(lesson.isFinishing)
        assertFalse(lesson.stateHolder.isAdded)
    }

    private fun toQuestion() {
        while (ApiClient.api.getCourse(3, 7001, null).blockingFirst().data!!.question == null)
            ApiClient.api.getNextConversation(3, 7001, UserConversation(""), null).blockingFirst()
    }

    private fun texts(chat: CourseFragment) = chat.adapter.data.map { it.content }

    /** Home's course task, clicked as a user clicks it: the lesson opened with the intent the app builds. */
    private fun openCourseTask(main: MainActivity): LessonActivity {
        val home = main.homeFragment as HomeFragment
        val pos = await { home.listAdapter.data.indexOfFirst { (it as? Task)?.taskType == "course" }.takeIf { it >= 0 } }
        val list = androidx.databinding.DataBindingUtil.getBinding<app.databinding.DashboardBinding>(home.requireView())!!.historyList
        // the home layout gives the list no layout manager of its own yet
        if (list.layoutManager == null) list.layoutManager = LinearLayoutManager(main)
        row(list, pos).itemView.findViewById<View>(R.id.start).performClick()
        val intent = await { shadowOf(main).nextStartedActivity }
        assertEquals(LessonActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(LessonActivity::class.java, intent).setup().visible().get()
    }

    private fun row(list: RecyclerView, pos: Int) = await {
        list.scrollToPosition(pos)
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1280, 4000)
        list.findViewHolderForAdapterPosition(pos)
    }

    private companion object {
        const val FIRST = "Hi! Today we learn how to greet people."
    }
}
