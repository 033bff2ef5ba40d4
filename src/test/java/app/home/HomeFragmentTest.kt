/*
 * Drives Home through a SignedInBackend session and checks three things: today's figures, where
 * each of today's tasks leads, and which exams open. Each test builds MainActivity, takes its
 * HomeFragment and polls bound views or adapter data with await until the expected state appears.
 * Only then does it tap rows. The helpers start and assertOpens turn a tapped start button into
 * the started Intent and check its screen and extras.
 */
package app.home

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DashboardBinding
import app.databinding.HomeBinding
import app.databinding.TaskSummaryBinding2
import app.databinding.TodayStatBinding
import com.evtano.learn.R
import com.evtano.learn.model.ExamWrap
import com.evtano.learn.model.RankWrap
import com.evtano.learn.model.Task
import com.evtano.learn.ui.MainActivity
import com.evtano.learn.ui.card.CardActivity
import com.evtano.learn.ui.exam.ExamActivity
import com.evtano.learn.ui.lesson.LessonActivity
import com.evtano.learn.ui.lesson.RepeatActivity
import com.evtano.learn.ui.quiz.QuizActivity
import com.evtano.learn.ui.quiz.RankQuizActivity
import com.evtano.learn.ui.quiz.TalteLixRedoActivity
import media.SignedInBackend
import media.SignedInBackend.Companion.assertReadableOn
import media.SignedInBackend.Companion.row
import media.SignedInBackend.Companion.shownTexts
import media.SignedInBackend.Companion.await
import media.SignedInBackend.Companion.joinMathRanking
import media.SignedInBackend.Companion.tap
import com.evtano.learn.ui.card.CardActivityTest.Companion.learnCard
import com.evtano.learn.ui.quiz.QuizActivityTest.Companion.answerWrong
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Home after sign-in: today's figures come from the server (a card learnt meanwhile raises the
 * learnt count once a double tap on the tab refreshes), and the start button of each of today's
 * tasks opens its screen with the task's ids; of the exams to do only one already started opens; a
 * user with no books has an empty task list.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @Test
    fun todaysFiguresAndEachTaskOpensItsScreen() = SignedInBackend().use {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.homeFragment as HomeFragment
        val today = DataBindingUtil.getBinding<DashboardBinding>(home.requireView())!!.todayStatBinding as TodayStatBinding
        val learnt = today.studyTimeText
        // takeIf yields null until the learnt count reads "0", so the figures have loaded from the
        // server before anything is asserted.
        await { learnt.text.toString().takeIf { it == "0" } }
        assertEquals("No cards learnt yet today" to true, today.mboundView1.text.toString() to today.mboundView1.isShown)

        // a card learnt (and due again) and a wrong skill answer from Home's tasks, and a ranking
        // joined on the Course tab (the redo and rank tasks), then back on Home a double tap on its tab
        learnCard(main)
        answerWrong(main)
        joinMathRanking(main)
        // The first tap brings Home back from the Course tab, where joinMathRanking left it. The
        // next two make the double tap that refreshes today's figures.
        repeat(3) { tap(main.findViewById(R.id.nav_tab_home)) }
        await { learnt.text.toString().takeIf { it == "1" } }
        assertFalse(today.mboundView1.isShown)

        // Seven is the number of task types checked below (learn, review, course, skill, repeat,
        // redo, rank). Waiting for that size makes sure every task has arrived before the rows are
        // read.
        val tasks = await { home.listAdapter.data.takeIf { it.size == 7 } }.map { it as Task }
        // the skill task's status tag (practising) on its colour
        assertReadableOn(R.color.blue, row(home.requireView().findViewById(R.id.tasks), tasks.indexOfFirst { it.taskType == "skill" }).findViewById(R.id.state))
        // each task's name shown, and its to-do count (such as the rank's "1/3") where it has one
        tasks.forEachIndexed { i, task ->
            val shown = shownTexts(row(home.requireView().findViewById(R.id.tasks), i))
            assertTrue(task.taskName, task.taskName in shown)
            if (task.getTodoInfo().isNotEmpty()) assertTrue(task.getTodoInfo(), task.getTodoInfo() in shown)
        }
        // Tasks are keyed by taskType, so each type must appear once or a later task would replace
        // an earlier one. Each start button is tapped in list order, and its started Intent is
        // stored.
        val opened = tasks.indices.associate { tasks[it].taskType to start(main, home.requireView().findViewById(R.id.tasks), it) }
        val extra = tasks.associate { it.taskType to it.extra }
        assertOpens(opened["learn"], CardActivity::class.java, "ARG_TYPE" to 4)
        assertOpens(opened["review"], CardActivity::class.java, "ARG_TYPE" to 2)
        extra["course"]!!.course.let { assertOpens(opened["course"], LessonActivity::class.java, "ARG_ID" to it.subjectId, "ARG_EXT" to it.id) }
        extra["skill"]!!.skill.let { assertOpens(opened["skill"], QuizActivity::class.java, "ARG_ID" to it.subjectId, "ARG_OBJECT" to it.id) }
        extra["repeat"]!!.repeat.let { assertOpens(opened["repeat"], RepeatActivity::class.java, "ARG_ID" to it.subjectId, "ARG_EXT" to it.id) }
        // For redo only the screen is checked. For rank the screen is checked here, and its
        // ARG_OBJECT payload is checked separately below.
        assertOpens(opened["redo"], TalteLixRedoActivity::class.java)
        assertOpens(opened["rank"], RankQuizActivity::class.java)
        @Suppress("DEPRECATION")
        assertEquals("math_7", (opened["rank"]!!.getSerializableExtra("ARG_OBJECT") as RankWrap).rankType.id)
    }

    @Test
    fun aUserWithNoBooksHasAnEmptyTaskList() = SignedInBackend(NO_BOOKS).use {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.homeFragment as HomeFragment
        val dashboard = DataBindingUtil.getBinding<HomeBinding>(home.requireView())!!
        val summary = dashboard.taskSummaryBinding as TaskSummaryBinding2
        // The counts are read only once the view model's loadStatus is 4, so the zeros below come
        // from a finished load rather than from the initial state.
        await { dashboard.viewModel?.takeIf { it.loadStatus == 4 } }
        await { summary.todoCountView.text.toString().takeIf { it == "0" } }
        assertEquals(0, home.listAdapter.itemCount)
        assertEquals("0", summary.finishCountView.text.toString())
        assertEquals(View.VISIBLE, home.requireView().findViewById<View>(R.id.daily_task).visibility)
        // With loading finished the progress bar must no longer show, even though the list is
        // empty.
        assertTrue(dashboard.loadingStateBinding.progressBar.visibility != View.VISIBLE)
    }

    @Test
    fun onlyAnExamAlreadyStartedOpens() = SignedInBackend().use {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.homeFragment as HomeFragment
        val exams = await { home.examAdapter.data.takeIf { it.size == 2 } }.map { it as ExamWrap }
        // startTime is multiplied by 1000 so it can be compared with the millisecond clock; a
        // start before now counts as started. With two exams, started is 0 or 1, so 1 - started is
        // the other row.
        val started = exams.indexOfFirst { it.exam.startTime * 1000 < System.currentTimeMillis() }
        val list = home.requireView().findViewById<RecyclerView>(R.id.exams)
        tap(row(list, 1 - started))
        // Robolectric's nextStartedActivity removes the intent it returns. Null here means the
        // not-started exam opened nothing, and the later check sees only the second tap's intent.
        assertNull(shadowOf(main).nextStartedActivity)
        tap(row(list, started))
        assertOpens(shadowOf(main).nextStartedActivity, ExamActivity::class.java, "ARG_ID" to exams[started].id)
    }

    private fun start(main: MainActivity, list: RecyclerView, position: Int): Intent {
        tap(row(list, position).findViewById(R.id.start))
        // The activity may start after the tap returns, so the intent is awaited rather than read
        // at once.
        return await { shadowOf(main).nextStartedActivity }
    }

    private fun assertOpens(intent: Intent?, screen: Class<*>, vararg extras: Pair<String, Any>) {
        // A null intent or component fails here with a NullPointerException rather than an
        // assertion message.
        assertEquals(screen.name, intent!!.component!!.className)
        @Suppress("DEPRECATION")
        extras.forEach { (key, value) -> assertEquals(key, value, intent.extras!!.get(key)) }
    }

    private companion object {
        /**
         * The value passed to SignedInBackend in aUserWithNoBooksHasAnEmptyTaskList.
         */
        const val NO_BOOKS = "13900000002"
    }
}
