/*
 * Sends feedback from the card screen and from the quiz page, then checks how Me's feedback lists
 * show it. Each report is first submitted empty to see it refused, then filled in, marked
 * suspended and sent, and the server's lists are read back to confirm what was stored. Me's card
 * and question lists are then checked for per-subject counts and, for cards, for the subject
 * filter. Each list's row opens the reported card or question. The last step confirms the support
 * address through the clipboard. Every tap goes through click, which waits past the half-second
 * click guard, and every asynchronous result is awaited.
 */
package com.evtano.learn.ui.common

import android.content.ClipboardManager
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.account.MeFragment
import app.databinding.FeedbackBinding2
import app.card.actions.CardStatHostFragment
import app.taltelix.QuestionListFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evtano.learn.R
import com.evtano.learn.model.FeedbackCount
import com.evtano.learn.ui.MainActivity
import com.evtano.learn.ui.card.CardActivity
import com.evtano.learn.ui.card.CardFragment
import com.evtano.learn.ui.card.FakeCardActivity
import com.evtano.learn.ui.quiz.FakeQuizActivity
import com.evtano.learn.ui.quiz.QuizActivity
import com.evtano.learn.ui.quiz.QuizFragment
import java.time.Duration
import media.SignedInBackend
import media.SignedInBackend.Companion.await
import media.SignedInBackend.Companion.row
import media.SignedInBackend.Companion.startTask
import media.SignedInBackend.Companion.tap
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Feedback from the app's screens: a card's problem reported from the card screen (an empty one
 * refused with the server's message, the card asked to be suspended stored as suspended), a
 * question's from the quiz page's toolbar (an empty one refused too; one with a screenshot, suspended, lists its reason as text); Me's feedback lists count and list both, the card list's subject
 * filter lists just the chosen subjects' feedback, each opens its card or question; Me's contact
 * copies the support address.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackBrowseActivityTest {
    private lateinit var backend: SignedInBackend

    @Before
    fun signIn() {
        backend = SignedInBackend()
        // AnswerRepository.ossClient is static state, so it is cleared before each test and none
        // is left over from an earlier one.
        app.answer.AnswerRepository.ossClient = null
    }

    @After
    fun stop() = backend.close()

    @Test
    fun cardAndQuestionFeedbackAreListedFilteredAndOpen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val cards = Robolectric.buildActivity(CardActivity::class.java, startTask(main, "learn")).setup().get()
        // The card fragment is awaited by type, and the wait lasts until it holds cards, so the
        // more button acts on a shown card.
        val screen = await {
            (cards.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment as? CardFragment)
                ?.takeIf { it.cardAdapter.itemCount > 0 }
        }
        click(screen.binding!!.moreButton)
        // While the form is open the more button stays disabled. It is enabled again once the form
        // has closed.
        assertFalse(screen.binding!!.moreButton.isEnabled)
        val form = ShadowDialog.getLatestDialog() as AlertDialog
        // An empty submit is refused with a toast, and the form stays open for another try.
        click(form.findViewById(R.id.submit)!!)
        assertEquals("please describe the problem", await { ShadowToast.getTextOfLatestToast() })
        assertTrue(form.isShowing)
        form.findViewById<EditText>(R.id.reason)!!.setText("The meaning is wrong")
        // Ticking suspend before submitting makes the stored card feedback carry suspendStatus 1.
        click(form.findViewById(R.id.suspend)!!)
        click(form.findViewById(R.id.submit)!!)
        await { form.takeIf { !it.isShowing } }
        assertTrue(screen.binding!!.moreButton.isEnabled)
        // single() also proves this is the only card feedback stored.
        assertEquals(1, ApiClient.api.getFeedbackKnowledge(null, 0, 10).blockingFirst().data.single().suspendStatus)

        // a question's, from the quiz page's toolbar: an empty one refused, then saved
        val quiz = Robolectric.buildActivity(QuizActivity::class.java, startTask(main, "skill")).setup().get()
        val quizScreen = await { quiz.supportFragmentManager.findFragmentById(R.id.nav_host)?.childFragmentManager?.primaryNavigationFragment as? QuizFragment }
        // The feedback button is tapped only after questions have loaded, so the report refers to
        // a shown question.
        await { quizScreen.adapter.data.takeIf { it.isNotEmpty() } }
        click(quizScreen.requireView().findViewById(R.id.feedback))
        val questionForm = ShadowDialog.getLatestDialog() as AlertDialog
        click(questionForm.findViewById(R.id.submit)!!)
        await { ShadowToast.getTextOfLatestToast().takeIf { it == "please describe the problem" } }
        assertTrue(questionForm.isShowing)
        questionForm.findViewById<EditText>(R.id.reason)!!.setText("Two options are right")
        // A screenshot is attached before the report is marked suspended and sent.
        click(questionForm.findViewById(R.id.screenshot)!!)
        click(questionForm.findViewById(R.id.suspend)!!)
        click(questionForm.findViewById(R.id.submit)!!)
        await { questionForm.takeIf { !it.isShowing } }
        // The reported question's id is kept, so the list can later be shown to open that same
        // question.
        val asked = ApiClient.api.getFeedbackQuestions(null, 0, 10).blockingFirst().data.single().questionId

        click(main.findViewById(R.id.nav_tab_me))
        val me = main.meFragment as MeFragment
        click(me.binding!!.layoutCardFeedback)
        val cardList = Robolectric.buildActivity(FeedbackBrowseActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The count list holds one FeedbackCount per subject, and English holds the single card
        // report.
        val counts = await { cardList.listAdapter.data.takeIf { it.isNotEmpty() } }.map { it as FeedbackCount }
        assertEquals(1, counts.first { it.name == "English" }.count)
        // the subject filter: Math alone lists none of the English card's feedback, Math and English list it
        val feedback = cardList.findViewById<RecyclerView>(R.id.list).adapter as BaseQuickAdapter<*, *>
        // Before any filter is chosen, the list shows the one card report.
        await { feedback.data.takeIf { it.size == 1 } }
        for (subject in listOf("Math", "English")) {
            // The tap goes to the filter row's first child. Math alone leaves 0 items, and adding
            // English brings the report back to 1, so earlier choices are kept.
            click((row(cardList.findViewById(R.id.filter), counts.indexOfFirst { it.name == subject }) as ViewGroup).getChildAt(0))
            await { feedback.data.takeIf { it.size == if (subject == "Math") 0 else 1 } }
        }
        // Opening the report starts FakeCardActivity, whose CardStatHostFragment shows only card
        // 5001.
        click(row(cardList))
        val card = Robolectric.buildActivity(FakeCardActivity::class.java, shadowOf(cardList).nextStartedActivity).setup().get()
        val shown = card.supportFragmentManager.findFragmentById(R.id.container) as CardStatHostFragment
        assertEquals(listOf(5001L), await { shown.cardAdapter.data.takeIf { it.isNotEmpty() } }.map { it.knowledge.id })

        click(me.binding!!.layoutQuizFeedback)
        val questionList = Robolectric.buildActivity(FeedbackBrowseActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The question counts list Math with the one question report.
        assertEquals(1, await { questionList.listAdapter.data.takeIf { it.isNotEmpty() } }.map { it as FeedbackCount }.first { it.name == "Math" }.count)
        // the suspended report's reason reads as text, without its screenshot's markup
        assertEquals("Two options are right", DataBindingUtil.getBinding<FeedbackBinding2>(row(questionList))!!.suspendReasonText.text.toString())
        click(row(questionList))
        val question = Robolectric.buildActivity(FakeQuizActivity::class.java, shadowOf(questionList).nextStartedActivity).setup().get()
        val questions = question.supportFragmentManager.findFragmentById(R.id.container) as QuestionListFragment
        // The question list opened from the report holds exactly the question that was reported.
        assertEquals(asked, await { questions.adapter.data.takeIf { it.isNotEmpty() } }.single().question.id)

        // Confirming the contact row's dialog puts the support address on the clipboard as the
        // first clip item.
        click(me.binding!!.layoutFeedback)
        click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        val clip = main.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals(main.getString(R.string.support_email), clip.getItemAt(0).text)
    }

    /** The first row of a feedback list. */
    private fun row(activity: FeedbackBrowseActivity): View {
        // The list is awaited until it has data, so row 0 exists before it is returned.
        val list = activity.findViewById<RecyclerView>(R.id.list)
        await { (list.adapter as BaseQuickAdapter<*, *>).data.takeIf { it.isNotEmpty() } }
        return row(list, 0)
    }

    /** Taps [view] once the click guard's half second has passed. */
    private fun click(view: View) {
        // 600 ms of looper time passes before the tap and the looper is idled after it, so the
        // click guard lets the tap through and its effects have run on return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        tap(view)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
