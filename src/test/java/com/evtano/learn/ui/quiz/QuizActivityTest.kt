package com.evtano.learn.ui.quiz

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.account.MeFragment
import app.taltelix.QuizPageFragment
import com.evtano.learn.R
import com.evtano.learn.model.Skill
import com.evtano.learn.ui.MainActivity
import com.evtano.learn.ui.common.TipActivity
import java.time.Duration
import media.SignedInBackend
import media.SignedInBackend.Companion.assertReadableOn
import media.SignedInBackend.Companion.row
import media.SignedInBackend.Companion.shownTexts
import media.SignedInBackend.Companion.startTask
import media.SignedInBackend.Companion.tap
import app.databinding.RecyclerTripleBinding
import app.databinding.StatCardsBinding
import app.outline.CourseFragment
import com.evtano.learn.model.Outline
import com.evtano.learn.model.Subject
import com.evtano.learn.ui.course.OutlineActivity
import com.evtano.learn.ui.course.OutlineFragment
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
 * each answer (paged, reported, filtered to the wrong ones), reset starts a new run, whose tip
 * button and first wrong answer open the tips and whose "don't know" stores a question not known,
 * and Me's skill history opens the skill's quiz.
 */
@RunWith(RobolectricTestRunner::class)
class QuizActivityTest {

    @Test
    fun skillQuizFromHomeToStatBrowseResetAndTips() = SignedInBackend().use {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val activity = Robolectric.buildActivity(QuizActivity::class.java, startTask(main, "skill")).setup().get()
        val quiz = await { current(activity) as? QuizFragment }
        await { quiz.adapter.data.takeIf { it.isNotEmpty() } }
        idle()
        assertEquals(listOf(1001L, 1002L, 1003L), quiz.adapter.data.take(3).map { it.question.id })

        // single choice: the right option is checked at once and the page goes on
        tap(row(page(quiz).findViewById(R.id.choice_root), 0))
        await { quiz.getCurrentIndex().takeIf { it == 1 } }
        idle()
        // fill in the blank: "check" waits for an answer
        val check = quiz.toolbarBinding!!.optionBButton
        assertFalse(check.isEnabled)
        page(quiz).findViewById<EditText>(R.id.et).setText("-10")
        assertTrue(check.isEnabled)
        tap(check)
        await { quiz.getCurrentIndex().takeIf { it == 2 } }
        idle()
        // true or false
        tap(page(quiz).findViewById(R.id.choice_correct))
        tap(check)

        // three right in a row master the skill: the stat page shows this run
        val stat = await { current(activity) as? QuizStatFragment }
        val numbers = await { stat.binding?.skillQuizStat }
        assertEquals(3, numbers.answerQuestionCount)
        assertEquals(3, numbers.firstCorrectQuestionCount)
        assertEquals("Browse", stat.binding!!.history.text.toString())
        tap(stat.binding!!.history)
        val browse = await { current(activity) as? QuizBrowseFragment }
        assertEquals(listOf("0", "-10", "1"), await { browse.adapter.data.takeIf { it.size == 3 } }.map { it.userAnswer?.answer })
        // the option chosen, and right, drawn green with its words readable
        assertReadableOn(R.color.green, row(await { page(browse).findViewById<RecyclerView>(R.id.choice_root) }, 0).findViewById(R.id.subtitle_text))
        // its toolbar: next and previous, the shown question reported, only the wrong answers (none in this run) and back
        val bar = browse.requireView()
        tap(bar.findViewById(R.id.next))
        await { browse.getCurrentIndex().takeIf { it == 1 } }
        tap(bar.findViewById(R.id.previous))
        await { browse.getCurrentIndex().takeIf { it == 0 } }
        idle()
        tap(bar.findViewById(R.id.feedback))
        val form = ShadowDialog.getLatestDialog() as AlertDialog
        form.findViewById<EditText>(R.id.reason)!!.setText("Typo")
        tap(form.findViewById(R.id.submit)!!)
        assertEquals(1001L, await { ApiClient.api.getFeedbackQuestions(null, 0, 10).blockingFirst().data.singleOrNull() }.questionId)
        tap(bar.findViewById(R.id.only_error))
        await { browse.questionCount.takeIf { it == 0 && browse.adapter.data.isEmpty() } }
        tap(bar.findViewById(R.id.only_error))
        await { browse.adapter.data.takeIf { it.size == 3 } }
        tap(bar.findViewById(R.id.back))
        val back = await { current(activity) as? QuizStatFragment }

        // reset starts the skill over in a new quiz screen
        val reset = await { back.binding?.reset?.takeIf { it.isShown } }
        assertEquals("Reset", reset.text.toString())
        tap(reset)
        idle()
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        val again = await { shadowOf(activity).nextStartedActivity }
        assertTrue(activity.isFinishing)
        val activity2 = Robolectric.buildActivity(QuizActivity::class.java, again).setup().get()
        val quiz2 = await { current(activity2) as? QuizFragment }
        await { quiz2.adapter.data.takeIf { it.isNotEmpty() } }
        idle()
        assertEquals(1001L, quiz2.adapter.data[0].question.id)
        tap(quiz2.toolbarBinding!!.answerButton)
        val tip = await { shadowOf(activity2).nextStartedActivity }
        assertEquals(TipActivity::class.java.name, tip.component!!.className)
        assertTrue(tip.getStringExtra("ARG_OBJECT")!!.startsWith("Different signs"))
        // the first wrong answer of the run opens the skill's tip screen
        tap(row(page(quiz2).findViewById(R.id.choice_root), 1))
        val skillTip = await { shadowOf(activity2).nextStartedActivity }
        assertEquals(SkillTipActivity::class.java.name, skillTip.component!!.className)
        val skill = skillTip.getSerializableExtra("ARG_OBJECT") as Skill
        assertEquals(1, skill.userSkill!!.errorQuestionCount)
        assertEquals(1, skill.userSkill!!.resetCount)
        // the wrong answer stays on its page with "next" shown, which goes on
        idle()
        // its options in their states' colours, their words readable: the choice made red, the right one green
        val checked = page(quiz2).findViewById<RecyclerView>(R.id.choice_root)
        assertReadableOn(R.color.red, row(checked, 1).findViewById(R.id.subtitle_text))
        assertReadableOn(R.color.green, row(checked, 0).findViewById(R.id.subtitle_text))
        tap(quiz2.toolbarBinding!!.optionDButton)
        assertEquals(1, await { quiz2.getCurrentIndex().takeIf { it != 0 } })
        // "don't know" stores the question not known, and "next" goes on
        idle()
        assertEquals("Don't know", quiz2.toolbarBinding!!.submitButton.text.toString())
        tap(quiz2.toolbarBinding!!.submitButton)
        tap(quiz2.toolbarBinding!!.optionDButton)
        await { quiz2.getCurrentIndex().takeIf { it == 2 } }
        assertEquals(0, await { ApiClient.api.getHistorySkillQuestions(2, 2001, null, 0, 10, null).blockingFirst().data.firstOrNull { it.question.id == 1002L } }.correct)

        // Me's skill history lists the skill answered, whose row opens its quiz
        tap(main.findViewById(R.id.nav_tab_me))
        idle()
        tap((main.meFragment as MeFragment).binding!!.skillHistory)
        val history = Robolectric.buildActivity(SkillHistoryActivity::class.java, await { shadowOf(main).nextStartedActivity }).setup().get()
        await { history.adapter.data.takeIf { it.isNotEmpty() } }
        // its status word (practising) on the status's colour
        assertReadableOn(R.color.blue_dark, DataBindingUtil.getBinding<StatCardsBinding>(row(history._binding.recyclerView, 0))!!.subtitleView)
        tap(row(history._binding.recyclerView, 0))
        val fromHistory = await { shadowOf(history).nextStartedActivity }
        assertEquals(QuizActivity::class.java.name, fromHistory.component!!.className)
        assertEquals(2001L, fromHistory.getLongExtra("ARG_OBJECT", 0))
    }

    @Test
    /** The skill task list (QuizTaskActivity type 3, which nothing in the app starts): a task opens its skill's quiz. */
    fun skillTasksOpenTheirQuizzes() = SignedInBackend().use {
        val skillTasks = Intent(ApplicationProvider.getApplicationContext(), QuizTaskActivity::class.java).putExtra("ARG_TYPE", 3)
        val tasks = Robolectric.buildActivity(QuizTaskActivity::class.java, skillTasks).setup().get()
        val list = tasks.binding.recyclerView
        await { list.adapter?.takeIf { it.itemCount > 0 } }
        tap(row(list, 0))
        val fromTask = await { shadowOf(tasks).nextStartedActivity }
        assertEquals(QuizActivity::class.java.name, fromTask.component!!.className)
        assertEquals(2001L, fromTask.getLongExtra("ARG_OBJECT", 0))
    }

    @Test
    fun handwritingQuestionIsMarkedAndSaved() = SignedInBackend().use {
        val activity = skillQuiz("Math", "Unit 1 Integers", "1.2 Multiplying integers", "Multiplying integers")
        val quiz = await { current(activity) as? QuizFragment }
        assertEquals(1009L, await { quiz.adapter.data.firstOrNull() }.question.id)
        idle()
        // checked with nothing written on the pad (the ink engine has no licence), then marked right
        val bar = quiz.toolbarBinding!!
        tap(bar.optionBButton)
        idle()
        assertFalse(bar.optionDButton.isShown)
        tap(bar.optionAButton)
        await { quiz.getCurrentIndex().takeIf { it == 1 } }
        val saved = ApiClient.api.getHistorySkillQuestions(2, 2002, null, 0, 10, null).blockingFirst().data
        assertEquals(listOf(1009L to 1), saved.map { it.question.id to it.correct })
    }

    @Test
    fun dontKnowOnAReadingQuestionShowsItsPartsAnswers() = SignedInBackend().use {
        val activity = skillQuiz("English", "Unit 1 Greetings", "Dialogue", "Greetings")
        val quiz = await { current(activity) as? QuizFragment }
        await { quiz.adapter.data.takeIf { it.size == 4 } }
        // the listening question answered wrong, then "next": the reading question and its two parts
        tap(row(page(quiz).findViewById(R.id.choice_root), 1))
        idle()
        tap(quiz.toolbarBinding!!.optionDButton)
        await { quiz.getCurrentIndex().takeIf { it == 1 } }
        idle()
        tap(quiz.toolbarBinding!!.submitButton)
        idle()
        // its parts stay, each saying no answer was given and which was right
        assertEquals(2, quiz.subQuizFragment.adapter.itemCount)
        val first = shownTexts(row(quiz.subQuizFragment.binding!!.pager.getChildAt(0) as RecyclerView, 0))
        assertTrue(first.toString(), "Your answer: No answer" in first && "Correct answer: B" in first)
    }

    companion object {
        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        /** The quiz page shown. */
        fun page(f: QuizPageFragment): View = row(f.binding!!.pagerQuiz.getChildAt(0) as RecyclerView, f.getCurrentIndex())

        private fun current(activity: QuizActivity): Fragment? =
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment

        /** From Home (shown): the skill task's first question (a single choice) answered wrong, stored once the skill's tips open. */
        fun answerWrong(main: MainActivity) {
            val activity = Robolectric.buildActivity(QuizActivity::class.java, startTask(main, "skill")).setup().get()
            val quiz = await { current(activity) as? QuizFragment }
            await { quiz.adapter.data.takeIf { it.isNotEmpty() } }
            idle()
            tap(row(page(quiz).findViewById(R.id.choice_root), 1))
            assertEquals(SkillTipActivity::class.java.name, await { shadowOf(activity).nextStartedActivity }.component!!.className)
        }

        /** From the launcher: the Course tab's [subject], down its outline tree by the names in [path] (opening the rows not yet open) to a skill, whose quiz opens. */
        fun skillQuiz(subject: String, vararg path: String): QuizActivity {
            val tree = outlineTree(Robolectric.buildActivity(MainActivity::class.java).setup().get(), subject)
            var node = await { tree.treeRoot }
            for (name in path) {
                node = await { node.children.firstOrNull { (it.value as? Outline)?.name == name || (it.value as? Skill)?.name == name } }
                if (!node.isExpanded) tap(node.holder.getRowView())
            }
            return Robolectric.buildActivity(QuizActivity::class.java, await { shadowOf(tree.requireActivity()).nextStartedActivity }).setup().get()
        }

        /** [main]'s Course tab: the row of [subject] (its book chosen) opens its outline tree. */
        fun outlineTree(main: MainActivity, subject: String): OutlineFragment {
            tap(main.findViewById(R.id.nav_tab_course))
            val subjects = DataBindingUtil.getBinding<RecyclerTripleBinding>((main.courseFragment as CourseFragment).requireView())!!.recyclerThree
            val at = await { (main.courseFragment as CourseFragment).subjectAdapter.data.indexOfFirst { (it as Subject).name == subject }.takeIf { it >= 0 } }
            tap(row(subjects, at))
            val outline = Robolectric.buildActivity(OutlineActivity::class.java, await { shadowOf(main).nextStartedActivity }).setup().get()
            val tree = await { (outline.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment as? OutlineFragment }
            await { tree.viewModel.detail.value } // the rows left open before (kept in Room) are open again
            return tree
        }
    }
}
