package com.evtano.learn.ui.quiz

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DashboardBinding
import app.account.MeFragment
import app.home.HomeFragment
import app.nav.NavTabView
import app.taltelix.QuizPageFragment
import com.evtano.learn.R
import com.evtano.learn.model.Skill
import com.evtano.learn.model.Task
import com.evtano.learn.model.UserAnswer
import com.evtano.learn.ui.MainActivity
import com.evtano.learn.ui.common.TipActivity
import java.time.Duration
import media.SignedInBackend
import media.SignedInBackend.Companion.row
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
import org.robolectric.shadows.ShadowDialog

/**
 * The skill quiz from Home's skill task: three question types answered on the quiz pages (checked
 * by the app, stored by the server) master the skill, the stat page shows the run, browse shows
 * each answer, reset starts a new run, whose tip button and first wrong answer open the tips.
 */
@RunWith(RobolectricTestRunner::class)
class QuizActivityTest {

    @Test
    fun skillQuizFromHomeToStatBrowseResetAndTips() = SignedInBackend().use {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.homeFragment as HomeFragment
        val tasks = await { home.listAdapter.data.takeIf { d -> d.any { (it as Task).taskType == "skill" } } }
        val list = DataBindingUtil.getBinding<DashboardBinding>(home.requireView())!!.historyList
        row(list, tasks.indexOfFirst { (it as Task).taskType == "skill" }).findViewById<View>(R.id.start).performClick()
        val activity = Robolectric.buildActivity(QuizActivity::class.java, await { shadowOf(main).nextStartedActivity }).setup().get()
        val quiz = await { current(activity) as? QuizFragment }
        await { quiz.adapter.data.takeIf { it.isNotEmpty() } }
        idle()
        assertEquals(listOf(1001L, 1002L, 1003L), quiz.adapter.data.take(3).map { it.question.id })

        // single choice: the right option is checked at once and the page goes on
        row(page(quiz).findViewById(R.id.choice_root), 0).performClick()
        await { quiz.getCurrentIndex().takeIf { it == 1 } }
        idle()
        // fill in the blank: "check" waits for an answer
        val check = quiz.toolbarBinding!!.optionBButton
        assertFalse(check.isEnabled)
        page(quiz).findViewById<EditText>(R.id.et).setText("-10")
        assertTrue(check.isEnabled)
        check.performClick()
        await { quiz.getCurrentIndex().takeIf { it == 2 } }
        idle()
        // true or false
        page(quiz).findViewById<View>(R.id.choice_correct).performClick()
        check.performClick()

        // three right in a row master the skill: the stat page shows this run
        val stat = await { current(activity) as? QuizStatFragment }
        val numbers = await { stat.binding?.skillQuizStat }
        assertEquals(3, numbers.answerQuestionCount)
        assertEquals(3, numbers.firstCorrectQuestionCount)
        stat.binding!!.history.performClick()
        val browse = await { current(activity) as? QuizBrowseFragment }
        assertEquals(listOf("0", "-10", "1"), await { browse.adapter.data.takeIf { it.size == 3 } }.map { it.userAnswer?.answer })
        activity.onBackPressedDispatcher.onBackPressed()
        val back = await { current(activity) as? QuizStatFragment }

        // reset starts the skill over in a new quiz screen
        back.binding!!.reset.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val again = await { shadowOf(activity).nextStartedActivity }
        assertTrue(activity.isFinishing)
        val activity2 = Robolectric.buildActivity(QuizActivity::class.java, again).setup().get()
        val quiz2 = await { current(activity2) as? QuizFragment }
        await { quiz2.adapter.data.takeIf { it.isNotEmpty() } }
        idle()
        assertEquals(1001L, quiz2.adapter.data[0].question.id)
        quiz2.toolbarBinding!!.answerButton.performClick()
        val tip = await { shadowOf(activity2).nextStartedActivity }
        assertEquals(TipActivity::class.java.name, tip.component!!.className)
        assertTrue(tip.getStringExtra("ARG_OBJECT")!!.startsWith("Different signs"))
        // the first wrong answer of the run opens the skill's tip screen
        row(page(quiz2).findViewById(R.id.choice_root), 1).performClick()
        val skillTip = await { shadowOf(activity2).nextStartedActivity }
        assertEquals(SkillTipActivity::class.java.name, skillTip.component!!.className)
        val skill = skillTip.getSerializableExtra("ARG_OBJECT") as Skill
        assertEquals(1, skill.userSkill!!.errorQuestionCount)
        assertEquals(1, skill.userSkill!!.resetCount)
    }

    @Test
    fun skillHistoryAndSkillTasksOpenTheirQuizzes() = SignedInBackend().use {
        ApiClient.api.reportSkillAnswer(2, 2001, UserAnswer(1001, "0").apply { setCorrect(true) }, null).blockingFirst()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<NavTabView>(R.id.nav_view).selectedItemId = R.id.nav_tab_me
        idle()
        (main.meFragment as MeFragment).binding!!.skillHistory.performClick()
        val history = Robolectric.buildActivity(SkillHistoryActivity::class.java, await { shadowOf(main).nextStartedActivity }).setup().get()
        await { history.adapter.data.takeIf { it.isNotEmpty() } }
        row(history._binding.recyclerView, 0).performClick()
        val fromHistory = await { shadowOf(history).nextStartedActivity }
        assertEquals(QuizActivity::class.java.name, fromHistory.component!!.className)
        assertEquals(2001L, fromHistory.getLongExtra("ARG_OBJECT", 0))

        val skillTasks = Intent(main, QuizTaskActivity::class.java).putExtra("ARG_TYPE", 3)
        val tasks = Robolectric.buildActivity(QuizTaskActivity::class.java, skillTasks).setup().get()
        val list = tasks.binding.recyclerView
        await { list.adapter?.takeIf { it.itemCount > 0 } }
        row(list, 0).performClick()
        val fromTask = await { shadowOf(tasks).nextStartedActivity }
        assertEquals(QuizActivity::class.java.name, fromTask.component!!.className)
        assertEquals(2001L, fromTask.getLongExtra("ARG_OBJECT", 0))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun page(f: QuizPageFragment): View = row(f.binding!!.pagerQuiz.getChildAt(0) as RecyclerView, f.getCurrentIndex())

    private fun current(activity: QuizActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
}
