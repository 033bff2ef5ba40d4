package app.quiz.adapter

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.keyboard.InnerKeyboardDialog
import com.evtano.innerkeyboard.InnerEditText
import com.evtano.learn.R
import com.evtano.learn.model.Skill
import com.evtano.learn.ui.quiz.QuizActivity
import com.evtano.learn.ui.quiz.QuizFragment
import com.google.gson.Gson
import java.time.Duration
import media.SignedInBackend
import media.SignedInBackend.Companion.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The skill quiz's cloze: its blank opens the app's keyboard, the keys fill it, and the answer is checked. */
@RunWith(RobolectricTestRunner::class)
class FillBlankProviderTest {

    @Test
    fun clozeAnsweredWithTheKeyboard() = SignedInBackend().use {
        val skill = Gson().fromJson("""{"id":3001,"subject_id":3,"outline_id":303,"name":"Greetings"}""", Skill::class.java)
        val intent = QuizActivity.quizIntent(ApplicationProvider.getApplicationContext(), skill, false)
        val activity = Robolectric.buildActivity(QuizActivity::class.java, intent).setup().get()
        val quiz = await { (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment as? QuizFragment }
        val at = await { quiz.adapter.data.indexOfFirst { it.question.id == 1103L }.takeIf { it >= 0 } }
        quiz.showQuestion(at)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val check = quiz.toolbarBinding!!.optionBButton
        assertFalse(check.isEnabled)

        val blank = shown(activity.window.decorView).single()
        blank.requestFocus()
        shadowOf(Looper.getMainLooper()).idle()
        val keyboard = ShadowDialog.getLatestDialog() as InnerKeyboardDialog
        "meet".forEach { keyboard.onKey(it.code, intArrayOf(it.code)) }
        assertEquals("meet", blank.text.toString())
        assertEquals("meet", quiz.currentQuiz().question.fillBlanks!!.firstNotNullOf { it.input }.userAnswer)
        assertTrue(check.isEnabled)
        // checked right, the quiz goes on from the cloze
        check.performClick()
        assertEquals(at + 1, await { quiz.getCurrentIndex().takeIf { it != at } })
    }

    private fun shown(v: View): List<InnerEditText> = when {
        v is InnerEditText -> listOf(v).filter { it.isShown }
        v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        else -> emptyList()
    }
}
