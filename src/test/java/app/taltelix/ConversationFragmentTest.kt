/*
 * Works through one long scenario on the Greetings quiz, with awaitTicking imported as await. The
 * ChatViewModel comes from the quiz activity's ViewModelProvider, so the observers here see the
 * same chatsData the ConversationFragment lists. answerAndCheck answers the reading question and
 * checks it, which brings up the chat in the page. answerTo takes the last finished non-user
 * message after the one sent as its reply, and an observer keeps every unfinished tutor message to
 * prove the replies were streamed. The quiz is then reopened to read the history back, and a very
 * long message brings a broken-off reply whose Resend button is tapped.
 */
package app.taltelix

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.databinding.QuizAnswerBinding
import app.databinding.QuizBinding8
import app.learn.viewmodel.ChatViewModel
import app.quiz.adapter.bindingOf
import com.evtano.learn.R
import com.evtano.learn.model.Conversation
import com.evtano.learn.ui.quiz.QuizActivityTest.Companion.skillQuiz
import com.evtano.learn.ui.quiz.QuizFragment
import java.time.Duration
import media.SignedInBackend
import media.SignedInBackend.Companion.row
import media.SignedInBackend.Companion.tap
import media.SignedInBackend.Companion.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import media.SignedInBackend.Companion.awaitTicking as await

/**
 * The AI tutor on the Greetings skill quiz's reading question: its sub-questions are answered in
 * their panel and checked, which opens the tutor chat there; a tap on a sub-question's row gets the
 * tutor's reply (from the question's own answer and explanation), a touch on a word of the passage
 * asks about its sentence, a blank message is not sent, two typed questions show in the list as
 * they are sent and get their replies, the replies streamed into the list in parts, the
 * history shows again when the question is checked on the quiz reopened, and a message whose
 * reply the server breaks off offers Resend, which sends it again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the passage's text laid out as drawn, so a touch finds its word
class ConversationFragmentTest {
    @Test
    fun askAboutTheQuestionFollowUpAndReopen() = SignedInBackend().use {
        val quiz = skillQuiz("English", "Unit 1 Greetings", "Dialogue", "Greetings")
        val page = await { current(quiz) as? QuizFragment }
        // the listening question answered right goes on to the reading question
        assertEquals(listOf(1101L, 1102L), await { page.adapter.data.takeIf { it.size > 1 } }.take(2).map { it.question.id })
        // Row 0 is the right listening choice, which moves the quiz on to the reading question.
        tap(row(pageView(page).findViewById(R.id.choice_root), 0))
        await { page.getCurrentIndex().takeIf { it == 1 } }
        // the unfinished parts of the tutor's reply, as the stream hands them to the chat
        val parts = mutableListOf<String>()
        // Registered before the chat opens so no streamed part is missed; only tutor messages not
        // yet finished are kept.
        ViewModelProvider(quiz)[ChatViewModel::class.java].chatsData.observeForever { r ->
            (r?.data as? List<*>)?.filterIsInstance<Conversation>()?.filter { !it.isUser && !it.isFinish }?.forEach { parts += it.content }
        }
        answerAndCheck(page)
        // the chat, with no history yet, asked for it once and waits, not asking again every 200 ms
        await { page.chatFragment.loaded.takeIf { it } }
        // Attached only after loaded turns true; observeForever hands over the current value once,
        // so a count of 1 after the 40 rounds of 50 ms that follow means no reload in those two
        // seconds.
        var loads = 0
        ViewModelProvider(quiz)[ChatViewModel::class.java].chatsData.observeForever { loads++ }
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
        assertEquals(1, loads)
        // each sub-question's answer row shows its own answers
        val results = pageView(page).findViewById<RecyclerView>(R.id.rv_answer)
        // Rows 4 and 9 of the answer list are the two sub-questions' answer lines: A for the first
        // against B, and B for the second.
        assertEquals(listOf("Correct answer: B\tYour answer: A", "Correct answer: B\tYour answer: B"),
            listOf(4, 9).map { row(results, it).bindingOf<QuizAnswerBinding>()!!.contentView.text.toString() })

        // Tapping the first sub-question's answer row asks the tutor about it.
        tap(row(pageView(page).findViewById(R.id.rv_answer), 0))
        val chat = page.chatFragment
        val reply = await { chat.adapter.data.lastOrNull()?.takeIf { !it.isUser && it.isFinish } }
        assertTrue(reply.content, reply.content.startsWith("The answer to"))
        assertTrue(reply.content.contains("Read who says each line."))
        // a touch on a word of the passage's first sentence asks about that sentence, in the panel
        val passage = pageView(page).findViewById<View>(R.id.multi_quiz_root).bindingOf<QuizBinding8>()!!.tvTitle
        // The touch is placed at the character offset of "meets", which needs the NATIVE text
        // layout to land on that word.
        touch(passage, passage.text.indexOf("meets"))
        val explained = answerTo(chat, "Tom meets Amy at school.")
        // The chat must still be shown after the touch, and the reply quotes the sentence.
        assertTrue(explained.content, chat.requireView().isShown && explained.content.startsWith("\"Tom meets Amy at school.\" is not among"))

        val input = chat.binding!!
        // Whitespace only: send stays disabled and trySendText returns false, so nothing is added.
        input.et.setText("   ")
        assertFalse(input.send.isEnabled)
        assertFalse(chat.trySendText())
        // Each question is typed, sent and its finished reply taken before the next, so answers
        // keeps the order asked.
        val answers = listOf("Is it Amy?", "Where do they meet?").map { asked ->
            // typing takes a while (a second tap on send within 500 ms counts as a double tap)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            input.et.setText(asked)
            tap(await { input.send.takeIf { it.isEnabled } })
            answerTo(chat, asked)
        }
        assertTrue(answers[0].content, answers[0].content.startsWith("Yes, \"Amy\" is right. Question 1"))
        // the typed question is read on its bubble, in the chat that covers the question panel
        val sent = row(input.recyclerView, chat.adapter.data.indexOfFirst { it.isUser && it.content == "Is it Amy?" }).findViewById<View>(R.id.msg)
        // The bubble must have been laid out with a height, and its background colour must differ
        // from its text colour.
        assertTrue(sent.height > 0 && (sent.background as ColorDrawable).color != sent.findViewById<TextView>(R.id.tv).currentTextColor)
        // Alpha 255 is a fully opaque background, so the question panel beneath does not show
        // through.
        assertEquals(255, (chat.requireView().background as ColorDrawable).alpha)
        val replies = listOf(reply, explained) + answers
        // Each streamed part, trimmed, must lie inside some finished reply; an empty list means
        // nothing was streamed and fails too.
        assertTrue("the replies came in parts: $parts", parts.isNotEmpty() && parts.all { p -> replies.any { it.content.contains(p.trim()) } })

        // wrong at first, the reading question comes first on the quiz reopened
        val reopened = skillQuiz("English", "Unit 1 Greetings", "Dialogue", "Greetings")
        val again = await { current(reopened) as? QuizFragment }
        assertEquals(1102L, await { again.adapter.data.firstOrNull() }.question.id)
        answerAndCheck(again)
        // The wait is for at least eight messages, so a history still loading keeps it waiting
        // rather than failing containsAll.
        val history = await { again.chatFragment.adapter.data.takeIf { it.size >= 8 } }.map(Conversation::content)
        assertTrue(history.toString(), history.containsAll(listOf(reply.content, explained.content, "Is it Amy?", "Where do they meet?") + answers.map { it.content }))

        // a message too long for the tutor: its reply breaks off, the message offers Resend, and a tap sends it again
        val tutor = again.chatFragment
        // 180 copies of "Why? " trimmed give 899 characters.
        val long = "Why? ".repeat(180).trim()
        tutor.binding!!.et.setText(long)
        tap(await { tutor.binding!!.send.takeIf { it.isEnabled } })
        // The first Resend is on row 0 of this text; the count that follows waits for a second row
        // of it showing Resend, which proves the resend added a row rather than reusing the first.
        tap(await { resendOf(tutor, long, 0) })
        // sent again (and broken off again): a second row, offering Resend in turn
        assertEquals(2, await { resendOf(tutor, long, 1)?.let { tutor.adapter.data.count { it.isUser && it.content == long } } })
    }

    /** The Resend button of the [n]th row of [text] as sent, once the list is scrolled to it and it shows. */
    private fun resendOf(chat: ConversationFragment, text: String, n: Int): View? {
        // getOrNull gives null while fewer than n + 1 rows of this text exist, so a caller's await
        // keeps trying.
        val at = chat.adapter.data.withIndex().filter { it.value.isUser && it.value.content == text }.getOrNull(n)?.index ?: return null
        // Scrolling first lets the recycler bind the row; findViewHolderForAdapterPosition gives
        // null for a row not laid out, which the awaiting caller retries.
        chat.binding!!.recyclerView.scrollToPosition(at)
        return chat.binding!!.recyclerView.findViewHolderForAdapterPosition(at)?.itemView?.findViewById<View>(R.id.resend)?.takeIf(View::isShown)
    }

    /** The tutor's reply to [asked], once [asked] is shown as sent. */
    private fun answerTo(chat: ConversationFragment, asked: String): Conversation {
        // The sent message's index is found first, so a reply from earlier in the chat is never
        // taken; the reply must be last, finished and after it.
        val sent = await { chat.adapter.data.indexOfFirst { it.isUser && it.content == asked }.takeIf { it >= 0 } }
        return await { chat.adapter.data.lastOrNull()?.takeIf { !it.isUser && it.isFinish && chat.adapter.data.lastIndex > sent } }
    }

    /** The reading question's two sub-questions answered "Tom" (wrong, so the page stays) and "At school" in their panel, then checked. */
    private fun answerAndCheck(page: QuizFragment) {
        val panel = page.subQuizFragment.binding!!.pager
        // Option 0 for the first sub-question and option 1 for the second, each tapped once the
        // pager shows that page.
        listOf(0, 1).forEachIndexed { sub, option ->
            await { panel.currentItem.takeIf { it == sub } }
            tap(row(row(panel.getChildAt(0) as RecyclerView, sub).findViewById(R.id.options), option))
        }
        // Option B enables only once both sub-questions are answered.
        tap(await { page.toolbarBinding!!.optionBButton.takeIf { it.isEnabled } })
        // Checking is taken as done when the chat's input field shows.
        await { page.chatFragment.binding?.et?.takeIf { it.isShown } }
    }

    /**
     * The current question's page is the row at getCurrentIndex of the pager's inner RecyclerView.
     */
    private fun pageView(page: QuizFragment): View = row(page.binding!!.pagerQuiz.getChildAt(0) as RecyclerView, page.getCurrentIndex())

    /**
     * Null while the nav host has no primary fragment yet, so callers cast with as? inside await.
     */
    private fun current(activity: FragmentActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
}
