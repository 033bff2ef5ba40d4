/*
 * Walks an exam end to end through the app's own screens against a signed-in backend session,
 * building each activity from the intent the previous screen started. Helpers find the exam's row,
 * start an exam, and read the displayed navigation destination and the pager's pages. Every wait
 * goes through awaitTicking, imported here as await, which repeats its block until the block gives
 * a non-null value. The local database is reset around each test, because the exam's answers and
 * start time are cached there. The walkthrough checks that reopening the exam restores that cache
 * and that submitting clears it.
 */
package com.evtano.learn.ui.exam

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import app.account.MeFragment
import app.auth.AuthStore
import app.databinding.TextPairBinding
import com.evtano.learn.R
import com.evtano.learn.dao.AppDB
import com.evtano.learn.model.ExamWrap
import com.evtano.learn.ui.MainActivity
import java.time.Duration
import android.widget.EditText
import media.SignedInBackend
import media.SignedInBackend.Companion.assertReadableOn
import media.SignedInBackend.Companion.row
import media.SignedInBackend.Companion.tap
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.answersheet.ExamListAdapter
import media.SignedInBackend.Companion.awaitTicking as await

/**
 * An exam from Me's exams list: the first question reported from the toolbar (its screenshot
 * uploaded) and answered, the true or false question passed without a choice, the exam left and reopened with the answer and its start time back from
 * the cache, the answer sheet's submit warning about the unanswered questions (the cache cleared),
 * the report with the score the server gave and the marked answer cards, browse showing only the
 * wrong answers, and the list opening the finished exam's statistics.
 */
@RunWith(RobolectricTestRunner::class)
class ExamWalkThroughTest {
    @Before
    fun freshCache() {
        // Dropping the shared instance makes the next getInstance open a new database, so no
        // cached answers from an earlier test carry over.
        AppDB.instance = null
    }

    @After
    fun closeCache() {
        // The database is closed before the instance is dropped, so its handle does not outlive
        // the test.
        AppDB.instance?.close()
        AppDB.instance = null
    }

    @Test
    fun takenLeftReopenedSubmittedReportedAndBrowsed() = SignedInBackend().use {
        // The same list intent is used again at the end, to build a fresh list that shows the exam
        // as finished.
        val toExams = examList()
        val exams = Robolectric.buildActivity(ExamsActivity::class.java, toExams).setup().get()
        val toExam = openExam(exams)
        assertEquals(ExamActivity::class.java.name, toExam.component!!.className)

        // Each build gets its own copy of the intent, so changes the first exam screen makes to
        // its intent do not reach the reopened screen.
        var exam = Robolectric.buildActivity(ExamActivity::class.java, Intent(toExam)).setup().get()
        var page = start(exam)
        // the first question reported from the toolbar, with the page's screenshot
        tap(page.toolbarBinding!!.feedbackButton)
        val form = ShadowDialog.getLatestDialog() as AlertDialog
        tap(form.findViewById(R.id.screenshot)!!)
        form.findViewById<EditText>(R.id.reason)!!.setText("Two options are right")
        tap(form.findViewById(R.id.submit)!!)
        // The form is checked to have closed before the test queries the server for the report.
        await { form.takeIf { !it.isShowing } }
        // single fails unless exactly one question has been reported.
        val reported = ApiClient.api.getFeedbackQuestions(null, 0, 10).blockingFirst().data.single()
        assertEquals(1001L, reported.questionId)
        assertTrue(reported.reason, reported.reason.startsWith("Two options are right\n<img src='"))
        // the first question, a single choice: its first option, then on to the second
        val options = await { pageView(page, 0)?.findViewById<RecyclerView>(R.id.choice_root) }
        tap(row(options, 0))
        // A single-choice answer moves the pager on by itself, and waiting for index 1 confirms
        // that it did.
        await { page.getCurrentIndex().takeIf { it == 1 } }
        // the true or false question passed without a choice stays unanswered
        repeat(2) { tap(page.toolbarBinding!!.nextButton); idle() }
        await { page.getCurrentIndex().takeIf { it == 3 } }
        assertEquals(null, page.pagerAdapter.items[2].userAnswer)
        // The start time is kept to compare with the reopened exam's start time.
        val started = page.examViewModel.batchUserAnswer!!.startTime
        exam.onBackPressedDispatcher.onBackPressed()
        // Leaving asks for confirmation, and the positive button leaves so that the activity
        // finishes.
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        await { exam.isFinishing.takeIf { it } }

        exam = Robolectric.buildActivity(ExamActivity::class.java, Intent(toExam)).setup().get()
        page = start(exam)
        assertEquals("0", page.pagerAdapter.items[0].userAnswer?.answer)
        // the exam's clock goes on from its first start
        assertEquals(started, page.examViewModel.batchUserAnswer!!.startTime)
        repeat(2) { tap(page.toolbarBinding!!.nextButton); idle() }
        // the true or false question answered "false"
        tap(await { pageView(page, 2)?.findViewById<View>(R.id.choice_error) })
        // the chosen answer looks chosen: its button is tinted unlike the other
        val (yes, no) = listOf(R.id.choice_correct, R.id.choice_error).map { pageView(page, 2)!!.findViewById<MaterialButton>(it) }
        // Each tint is read for the button's own current drawable state, with 0 as the fallback
        // colour.
        assertNotEquals(yes.backgroundTintList!!.getColorForState(yes.drawableState, 0), no.backgroundTintList!!.getColorForState(no.drawableState, 0))
        tap(page.toolbarBinding!!.nextButton); idle()
        // the multiple choice's first option chosen: drawn in the chosen colour, its words readable
        val choices = await { pageView(page, 3)?.findViewById<RecyclerView>(R.id.choice_root) }
        tap(row(choices, 0))
        assertReadableOn(R.color.blue_dark, row(choices, 0).findViewById(R.id.subtitle_text))
        repeat(2) { tap(page.toolbarBinding!!.nextButton); idle() }
        // Two more taps pass the last question page and bring up the answer sheet.
        val sheet = await { current(exam) as? AnswerSheetFragment }
        // the sheet's five cards, the first, third and fourth answered (7), the second and fifth not (6)
        await { sheet.binding!!.recyclerView.findViewHolderForAdapterPosition(4) }
        assertEquals(listOf(7, 6, 7, 7, 6), sheet.answerAdapter.data.map { it.status })
        // each number drawn readably, an answered one on the answered colour
        for ((at, item) in sheet.answerAdapter.data.withIndex())
            // row gives the card's item view, whose data binding holds the number's text view.
            assertReadableOn(if (item.status == 7) R.color.blue_dark else R.color.white, DataBindingUtil.getBinding<TextPairBinding>(row(sheet.binding!!.recyclerView, at))!!.textView)
        tap(sheet.binding!!.submitButton)
        val warning = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(exam.getString(R.string.exam_not_finish_but_submit), warning.findViewById<TextView>(android.R.id.message)!!.text.toString())
        tap(warning.getButton(DialogInterface.BUTTON_POSITIVE))
        val toReport = await { shadowOf(exam).nextStartedActivity }
        assertEquals(ExamReportActivity::class.java.name, toReport.component!!.className)
        assertTrue(exam.isFinishing)
        // The cache key is built from the signed-in user's id and the exam id, for example
        // exam-<id>-901. An empty result means that submitting cleared the exam's cached answers.
        assertTrue(AppDB.getInstance().cacheDao().findByKey("exam-${AuthStore.session!!.data!!.id}-$EXAM").isEmpty())

        val report = Robolectric.buildActivity(ExamReportActivity::class.java, toReport).setup().get()
        val stat = await { current(report) as? ExamStatFragment }
        // binding.exam is null until the report loads, so the wait returns the loaded exam, whose
        // score is 10.
        assertEquals(10f, await { stat.binding!!.exam }.score)
        // the marked answer cards: full score, no score, the short answer waiting to be marked
        assertEquals(listOf(3, 5, 5, 5, 6), await { stat.adapter.data.takeIf { it.size == 5 } }.map { it.status })
        val cards = stat.binding!!.examStatLayout.recyclerView
        // Tapping the second card, at index 1, opens browse on the report.
        tap(row(cards, 1))
        val browse = await { current(report) as? ExamBrowseFragment }
        await { browse.wrongQuizzes?.takeIf { it.isNotEmpty() } }
        // The checkbox is tapped only after the wrong answers have loaded, so the filter has
        // something to show.
        tap(browse.binding2!!.checkBox)
        idle()
        // Question 1001 is the one the filter leaves out.
        assertEquals(listOf(1002L, 1003L, 1004L, 1005L), browse.adapter.items.map { it.question.id })
        // The second item shown, question 1003, keeps the stored answer "0".
        assertEquals("0", browse.adapter.items[1].userAnswer?.answer)

        // the list again: the exam is finished, so its row opens the statistics
        val toStat = openExam(Robolectric.buildActivity(ExamsActivity::class.java, toExams).setup().get())
        // A finished exam's row now starts ExamStatActivity instead of ExamActivity.
        assertEquals(ExamStatActivity::class.java.name, toStat.component!!.className)
        val statScreen = Robolectric.buildActivity(ExamStatActivity::class.java, toStat).setup().get()
        assertEquals(10f, await { (current(statScreen) as? ExamStatFragment)?.binding?.exam }.score)
    }

    @Test
    fun timeRunningOutAsksToSubmit() = SignedInBackend().use {
        val intent = openExam(Robolectric.buildActivity(ExamsActivity::class.java, examList()).setup().get())
        val exam = Robolectric.buildActivity(ExamActivity::class.java, intent).setup().get()
        val page = start(exam)
        // No dialog may be showing before the clock is moved.
        assertEquals(null, ShadowDialog.getLatestDialog())
        // the exam opened 31 minutes ago (its cached start): the next second's tick finds the time up
        page.examViewModel.batchUserAnswer!!.startTime -= 31 * 60_000L
        // One second of main-looper time lets the exam's timer tick once and read the moved start
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val timeUp = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(exam.getString(R.string.exam_time_is_up), timeUp.findViewById<TextView>(android.R.id.message)!!.text.toString())
        tap(timeUp.getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals(ExamReportActivity::class.java.name, await { shadowOf(exam).nextStartedActivity }.component!!.className)
        // After the time-up dialog's positive button, the submit state must be at load status 4.
        assertTrue(page.examViewModel.submitState.value!!.loadStatus == 4)
    }

    /** The exam's information, then its first page with the questions loaded. */
    private fun start(exam: ExamActivity): ExamFragment {
        val info = await { current(exam) as? ExamInfoFragment }
        // The information page's exam is null until it loads, so the start button is checked only
        // afterwards.
        await { info.binding?.exam }
        assertEquals("Start exam", info.binding!!.start.text.toString())
        tap(info.binding!!.start)
        val page = await { current(exam) as? ExamFragment }
        // Waits until the pager has questions, so callers can look up pages straight away.
        await { page.pagerAdapter.items.takeIf { it.isNotEmpty() } }
        return page
    }

    /** Me's exams, from the launcher: the screen the row opens. */
    private fun examList(): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main.findViewById(R.id.nav_tab_me))
        // The Me fragment's binding is null until the tab shows it, so the exam history button is
        // tapped only once the binding exists.
        tap(await { (main.meFragment as MeFragment).binding }.examHistory)
        return shadowOf(main).nextStartedActivity
    }

    /** The exam's row in the list: the screen it opens. */
    private fun openExam(exams: ExamsActivity): Intent {
        val rows = exams._binding.recyclerView
        // indexOfFirst gives -1 until the list holds the exam, and takeIf turns that into null so
        // await keeps waiting. The index it finds is then the row that gets tapped.
        tap(row(rows, await { (rows.adapter as ExamListAdapter).data.indexOfFirst { (it as ExamWrap).id == EXAM }.takeIf { it >= 0 } }))
        return shadowOf(exams).nextStartedActivity
    }

    /**
     * The pager's first child is its internal RecyclerView, and a page's view is null until that
     * position has been bound.
     */
    private fun pageView(page: ExamFragment, index: Int) =
        (page.binding!!.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(index)?.itemView

    /**
     * The NavHost's primary navigation fragment is the destination currently on screen, or null
     * while there is none.
     */
    private fun current(activity: FragmentActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Moves the main looper 600 ms ahead, so delayed work queued by a tap gets to run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    private companion object {
        // The exam's id, used to find its row and as part of its cache key.
        const val EXAM = 901L
    }
}
