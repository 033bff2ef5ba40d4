/*
 * Opens the Greetings skill quiz through QuizActivityTest's skillQuiz and drives its QuizFragment
 * page by page until the cloze. The listening question is answered wrong and passed with option D,
 * and the reading question's two sub-questions are answered on their pager pages and checked with
 * option B. The cloze's single visible InnerEditText is then found by walking the window's views
 * and focused to open InnerKeyboardDialog, and keys are sent through onKey. The test then compares
 * the field, the question model's user answer and the check button's state.
 */
package app.quiz.adapter

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.InnerKeyboardDialog
import com.evtano.innerkeyboard.InnerEditText
import com.evtano.learn.R
import com.evtano.learn.ui.quiz.QuizActivityTest.Companion.skillQuiz
import com.evtano.learn.ui.quiz.QuizFragment
import java.time.Duration
import media.SignedInBackend
import media.SignedInBackend.Companion.await
import media.SignedInBackend.Companion.row
import media.SignedInBackend.Companion.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The Greetings skill quiz's cloze, reached from the Course tab past the listening and reading
 * questions: its blank opens the app's keyboard, the keys fill it, and the answer is checked.
 */
@RunWith(RobolectricTestRunner::class)
class FillBlankProviderTest {

    @Test
    fun clozeAnsweredWithTheKeyboard() = SignedInBackend().use {
        val activity = skillQuiz("English", "Unit 1 Greetings", "Dialogue", "Greetings")
        val quiz = await { (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment as? QuizFragment }
        // All four questions must have loaded before any page is touched.
        await { quiz.adapter.data.takeIf { it.size == 4 } }
        // the listening question answered wrong, then "next" (three right in a row would end the quiz)
        tap(row(page(quiz).findViewById(R.id.choice_root), 1))
        idle()
        tap(quiz.toolbarBinding!!.optionDButton)
        // Index 1 is the reading question.
        await { quiz.getCurrentIndex().takeIf { it == 1 } }
        // the reading question's sub-questions answered right go on to the cloze
        val panel = quiz.subQuizFragment.binding!!.pager
        // Each sub-question sits on its own pager page; waiting for currentItem to equal sub makes
        // each tap land on the page now shown, and option 1 of each is the right one.
        repeat(2) { sub ->
            await { panel.currentItem.takeIf { it == sub } }
            tap(row(row(panel.getChildAt(0) as RecyclerView, sub).findViewById(R.id.options), 1))
        }
        val check = quiz.toolbarBinding!!.optionBButton
        tap(await { check.takeIf { it.isEnabled } })
        // The index reached is kept as at, so the last assertion can measure how far checking the
        // cloze moves the quiz.
        val at = await { quiz.getCurrentIndex().takeIf { it == 2 } }
        assertEquals(1103L, quiz.currentQuiz().question.id)
        idle()
        // With the blank still empty, checking is off.
        assertFalse(check.isEnabled)

        // isShown drops fields on pages not on screen; single fails if the cloze shows no blank or
        // more than one.
        val blank = shown(activity.window.decorView).single()
        tap(blank)
        blank.requestFocus()
        shadowOf(Looper.getMainLooper()).idle()
        val keyboard = ShadowDialog.getLatestDialog() as InnerKeyboardDialog
        "meet".forEach { keyboard.onKey(it.code, intArrayOf(it.code)) }
        assertEquals("meet", blank.text.toString())
        // The typed text must reach the question model: the first fill blank with an input holds
        // "meet" as its user answer.
        assertEquals("meet", quiz.currentQuiz().question.fillBlanks!!.firstNotNullOf { it.input }.userAnswer)
        assertTrue(check.isEnabled)
        // checked right, the quiz goes on from the cloze
        tap(check)
        // Exactly one step on from at: a right answer goes to the next question rather than ending
        // or skipping.
        assertEquals(at + 1, await { quiz.getCurrentIndex().takeIf { it != at } })
    }

    /**
     * Half a second of main-looper time lets the UI steps that follow an answer run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * The current question's page is the row at getCurrentIndex of the pager's inner RecyclerView.
     */
    private fun page(quiz: QuizFragment): View = row(quiz.binding!!.pagerQuiz.getChildAt(0) as RecyclerView, quiz.getCurrentIndex())

    /**
     * A shown InnerEditText is returned without searching its own children.
     */
    private fun shown(v: View): List<InnerEditText> = when {
        v is InnerEditText -> listOf(v).filter { it.isShown }
        v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        else -> emptyList()
    }
}
