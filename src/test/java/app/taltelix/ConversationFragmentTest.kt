package app.taltelix

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.learn.viewmodel.ChatViewModel
import com.evtano.learn.R
import com.evtano.learn.model.Conversation
import com.evtano.learn.model.Skill
import com.evtano.learn.ui.quiz.QuizActivity
import com.evtano.learn.ui.quiz.QuizFragment
import com.google.gson.Gson
import java.time.Duration
import media.SignedInBackend
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import media.SignedInBackend.Companion.awaitTicking as await

/**
 * The AI tutor on a quiz page: a sub-question of the reading passage asked about streams the
 * tutor's reply (from the question's own answer and explanation) into the chat list in parts, a
 * blank message is not sent, a typed follow-up keeps the history, and the history shows again on
 * the page reopened.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationFragmentTest {
    @Test
    fun askAboutTheQuestionFollowUpAndReopen() = SignedInBackend().use {
        val skill = Gson().fromJson("""{"id":3001,"subject_id":3,"outline_id":303,"name":"Greetings"}""", Skill::class.java)
        val intent = QuizActivity.quizIntent(ApplicationProvider.getApplicationContext(), skill, false)

        val quiz = Robolectric.buildActivity(QuizActivity::class.java, intent).setup().get()
        val page = reading(quiz)
        // the unfinished parts of the tutor's reply, as the stream hands them to the chat
        val parts = mutableListOf<String>()
        ViewModelProvider(quiz)[ChatViewModel::class.java].chatsData.observeForever { r ->
            (r?.data as? List<*>)?.filterIsInstance<Conversation>()?.filter { !it.isUser && !it.isFinish }?.forEach { parts += it.content }
        }
        page.onSentenceSelected("Who is new to Tom?", page.currentQuiz().question.title, "Who is new to Tom?")
        val chat = page.chatFragment
        val reply = await { chat.adapter.data.lastOrNull()?.takeIf { !it.isUser && it.isFinish } }
        assertTrue(reply.content, reply.content.startsWith("The answer to"))
        assertTrue(reply.content.contains("Read who says each line."))
        assertTrue("the reply came in parts: $parts", parts.isNotEmpty() && parts.all { it.length < reply.content.length && reply.content.contains(it.trim()) })

        val input = chat.binding!!
        input.et.setText("   ")
        assertFalse(input.send.isEnabled)
        assertFalse(chat.trySendText())
        input.et.setText("Is it Amy?")
        await { input.send.takeIf { it.isEnabled } }.performClick()
        val second = await { chat.adapter.data.lastOrNull()?.takeIf { !it.isUser && it.isFinish && it.uuid != reply.uuid } }
        assertTrue(second.content, second.content.startsWith("Yes, \"Amy\" is right. Question 1"))

        val again = reading(Robolectric.buildActivity(QuizActivity::class.java, intent).setup().get())
        again.showChatFragment(true)
        val history = await { again.chatFragment.adapter.data.takeIf { it.size >= 4 } }.map(Conversation::content)
        assertTrue(history.toString(), history.containsAll(listOf(reply.content, "Is it Amy?", second.content)))
    }

    /** The quiz page on its reading question (the one with sub-questions, where the chat is). */
    private fun reading(quiz: FragmentActivity): QuizFragment {
        val page = await { current(quiz) as? QuizFragment }
        val at = await { page.adapter.data.indexOfFirst { it.question.id == 1102L }.takeIf { it >= 0 } }
        page.showQuestion(at)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return page
    }

    private fun current(activity: FragmentActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
}
