/*
 * Follows one wrong answer, made by QuizActivityTest's answerWrong, through the error-question
 * screens against a signed-in backend. The first test opens TalteLixActivity directly and checks
 * its list, the detail activity a row starts and the subject-tab filter. It then uses Home's redo
 * task to answer the question right and reads the counts from TalteLixRedoStatFragment. The second
 * test reaches the same redo through QuizTaskActivity's type 5 list. Both tests use current to
 * read the nav host's primary fragment and see which redo step is showing.
 */
package com.evtano.learn.ui.quiz

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.taltelix.TalteLixDetailFragment
import com.evtano.learn.R
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.ReviewTaskWrap
import com.evtano.learn.ui.MainActivity
import media.SignedInBackend
import media.SignedInBackend.Companion.row
import media.SignedInBackend.Companion.tap
import media.SignedInBackend.Companion.await
import media.SignedInBackend.Companion.startTask
import com.evtano.learn.ui.quiz.QuizActivityTest.Companion.answerWrong
import com.evtano.learn.ui.quiz.QuizActivityTest.Companion.idle
import com.evtano.learn.ui.quiz.QuizActivityTest.Companion.page
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The error-question notebook: a wrong skill answer is listed, the subject tabs filter the list
 * (down to none), a row opens the question's detail, and Home's redo task redoes it up to the
 * redo statistics.
 */
@RunWith(RobolectricTestRunner::class)
class TalteLixActivityTest {

    @Test
    fun wrongAnswerIsListedFilteredOpenedAndRedone() = SignedInBackend().use {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Every list below expects exactly one error question, 1001, left by this wrong answer.
        answerWrong(main)

        // the notebook (TalteLixActivity, which nothing in the app starts)
        val list = Robolectric.buildActivity(TalteLixActivity::class.java).setup().get()
        assertEquals(listOf(1001L), await { list.adapter.data.takeIf { it.isNotEmpty() } }.map { (it as Quiz).question.id })
        tap(row(list.binding.listView, 0))
        // The row tap records a started intent on the list activity's shadow, and the detail
        // activity is built from it.
        val detail = Robolectric.buildActivity(TalteLixDetailActivity::class.java, await { shadowOf(list).nextStartedActivity }).setup().get()
        val page = detail.supportFragmentManager.findFragmentById(R.id.container) as TalteLixDetailFragment
        assertEquals(1001L, await { page.adapter.data.firstOrNull() }.question.id)
        // the subject tabs filter the list: English has no error question
        val tabs = list.binding.tabLayout
        // Waits for all three tabs; tab 2 is expected to list nothing and tab 1 the single
        // question.
        await { tabs.tabCount.takeIf { it == 3 } }
        tap(tabs.getTabAt(2)!!.view)
        // Filtering happens after the tap returns, so the empty list is awaited, not asserted at
        // once.
        await { list.adapter.data.takeIf { it.isEmpty() } }
        tap(tabs.getTabAt(1)!!.view)
        await { list.adapter.data.takeIf { it.size == 1 } }

        // Home's redo task (shown once a double tap on Home's tab refreshes): the question answered
        // right, the redo's numbers come from the server
        repeat(2) { tap(main.findViewById(R.id.nav_tab_home)) }
        val redo = Robolectric.buildActivity(TalteLixRedoActivity::class.java, startTask(main, "redo")).setup().get()
        val redoPage = await { current(redo) as? TalteLixRedoFragment }
        assertEquals(listOf(1001L), await { redoPage.adapter.data.takeIf { it.isNotEmpty() } }.map { it.question.id })
        // Advances the clock 500 ms so the redo pager lays out its page before the choice row is
        // read.
        idle()
        // Option 0 is taken as the right answer, which the counts below confirm: one question, one
        // correct, no errors.
        tap(row(page(redoPage).findViewById(R.id.choice_root), 0))
        val stat = await { current(redo) as? TalteLixRedoStatFragment }
        // redoStat is null until the server's numbers arrive, so it is polled.
        val numbers = await { stat.binding?.stat?.redoStat }
        assertEquals(1, numbers.questionCount)
        assertEquals(1, numbers.correctCount)
        assertEquals(0, numbers.errorCount)
    }

    @Test
    /** The review task list (QuizTaskActivity type 5, which nothing in the app starts): a task opens the redo of its error questions. */
    fun reviewTaskOpensTheRedoOfItsQuestions() = SignedInBackend().use {
        answerWrong(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // The key and the value 5 must match what QuizTaskActivity reads to show its review task
        // list.
        val reviewTasks = Intent(ApplicationProvider.getApplicationContext(), QuizTaskActivity::class.java).putExtra("ARG_TYPE", 5)
        val tasks = Robolectric.buildActivity(QuizTaskActivity::class.java, reviewTasks).setup().get()
        val list = tasks.binding.recyclerView
        await { list.adapter?.takeIf { it.itemCount > 0 } }
        tap(row(list, 0))
        val toRedo = await { shadowOf(tasks).nextStartedActivity }
        // The task travels in ARG_OBJECT as a serialised ReviewTaskWrap, and the redo activity is
        // built from this same intent.
        assertEquals(801L, (toRedo.getSerializableExtra("ARG_OBJECT") as ReviewTaskWrap).id)
        val redo = Robolectric.buildActivity(TalteLixRedoActivity::class.java, toRedo).setup().get()
        val redoPage = await { current(redo) as? TalteLixRedoFragment }
        assertEquals(listOf(1001L), await { redoPage.adapter.data.takeIf { it.isNotEmpty() } }.map { it.question.id })
        idle()
        // The same option 0 as in the first test, so correctCount is expected to be 1.
        tap(row(page(redoPage).findViewById(R.id.choice_root), 0))
        val stat = await { current(redo) as? TalteLixRedoStatFragment }
        // the task's own redo numbers
        assertEquals(1, await { stat.binding?.stat?.redoStat }.correctCount)
    }

    /**
     * The redo activity swaps steps in its nav host. The primary navigation fragment is the step
     * now showing, or null before the graph has started.
     */
    private fun current(activity: TalteLixRedoActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
}
