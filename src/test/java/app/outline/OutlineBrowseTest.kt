/*
 * Opens a subject's outline through outlineOf, which repeats the launcher path of MainActivity,
 * Course tab and subject row and returns the activity with its first unit expanded. A tree row's
 * browse button is tapped and the started list activity is built from the intent captured on the
 * outline activity. Cards and questions are checked both in the adapter's data and in the bound
 * row views, so the assertions cover what was loaded and how its answer lines are drawn. The
 * second test goes on from a question list into FakeQuizActivity, then opens the English outline
 * in the same backend for the listening question.
 */
package app.outline

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.databinding.CardBinding2
import app.databinding.QuizImageBinding
import app.databinding.RecyclerTripleBinding
import app.taltelix.QuestionListFragment
import app.tree.TreeNode
import com.evtano.learn.R
import com.evtano.learn.model.Card
import com.evtano.learn.model.Outline
import com.evtano.learn.model.Quiz
import com.evtano.learn.model.Skill
import com.evtano.learn.model.Subject
import com.evtano.learn.ui.MainActivity
import com.evtano.learn.ui.card.CardBrowseActivity
import com.evtano.learn.ui.course.OutlineActivity
import com.evtano.learn.ui.course.OutlineFragment
import com.evtano.learn.ui.quiz.FakeQuizActivity
import com.evtano.learn.ui.quiz.QuizListActivity
import media.SignedInBackend
import media.SignedInBackend.Companion.assertReadableOn
import media.SignedInBackend.Companion.await
import media.SignedInBackend.Companion.row
import media.SignedInBackend.Companion.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An outline tree row's Browse: an outline's opens its cards (CardBrowseActivity), a skill's its
 * questions (QuizListActivity), whose row opens that question's practice (FakeQuizActivity). The
 * lists show a fill-in's answer with its blanks' values, a multiple choice's with its letters and a
 * listening choice's as its letter.
 */
@RunWith(RobolectricTestRunner::class)
class OutlineBrowseTest {
    @Test
    fun outlineBrowseShowsItsCards() {
        SignedInBackend().use {
            val (outline, unit) = outlineOf("English")
            tap(browse(unit.children.first { (it.value as? Outline)?.name == "Words" }))
            // The browse button sits in the outline's tree, so the started intent is read from the
            // outline activity.
            val cards = Robolectric.buildActivity(CardBrowseActivity::class.java, shadowOf(outline).nextStartedActivity).setup().get()
            // Waits for a non-empty list; the card ids must then run 5001 to 5006 in this order.
            val shown = await { cards.adapter.data.takeIf { it.isNotEmpty() } }
            assertEquals((5001L..5006L).toList(), shown.map { (it as Card).knowledge.id })
            // a fill-in card's answer line shows its blanks' values (types 2, 3, 822); a cloze's title keeps its line
            val rows = listOf(1, 2, 5).map { DataBindingUtil.getBinding<CardBinding2>(row(cards.findViewById(R.id.list), it))!! }
            // getBinding gives null for a view without a data binding, so the !! above fails if
            // rows 1, 2 or 5 are not bound card rows.
            assertEquals(listOf("hello", "Good morning, Tom!", "good morning"), rows.map { it.detailView.text.toString() })
            // The title keeps the blank as underscores while the detail line above shows it
            // filled, as "Good morning, Tom!" in row 2.
            assertEquals("Good ____, Tom!", rows[1].titleView.text.toString())
        }
    }

    @Test
    fun skillBrowseListsItsQuestionsAndOpensOne() {
        SignedInBackend().use {
            val (outline, unit) = outlineOf("Math")
            val section = unit.children.first { (it.value as? Outline)?.name == "1.1 Adding integers" }
            // The section may already be open from restored state, so it is tapped only when
            // collapsed and the test holds either way.
            if (!section.isExpanded) tap(section.holder.getRowView())
            val skill = section.children.first { (it.value as? Skill)?.id == 2001L }
            // its status tag (not started) on its colour
            assertReadableOn(R.color.gray, skill.holder.getRowView().findViewById(R.id.state))
            tap(browse(skill))
            val quizzes = Robolectric.buildActivity(QuizListActivity::class.java, shadowOf(outline).nextStartedActivity).setup().get()
            val shown = await { quizzes.adapter.data.takeIf { it.isNotEmpty() } }
            assertEquals((1001L..1006L).toList(), shown.map { (it as Quiz).question.id })
            val fillIn = DataBindingUtil.getBinding<QuizImageBinding>(row(quizzes.findViewById(R.id.list), 1))!!
            // The subtitle keeps the blank and the label shows it filled with -10; the two are
            // compared as one pair so a failure shows both.
            assertEquals("(-4) + (-6) = ____" to "(-4) + (-6) = -10", fillIn.subtitle.text.toString() to fillIn.label.text.toString())
            // a multiple choice's answer line shows its options' letters
            assertEquals("A\u2757C", DataBindingUtil.getBinding<QuizImageBinding>(row(quizzes.findViewById(R.id.list), 3))!!.label.text.toString())
            // Row 2 is the third question of a list that starts at 1001, so the practice must open
            // on 1003.
            tap(row(quizzes.findViewById(R.id.list), 2))
            val practice = Robolectric.buildActivity(FakeQuizActivity::class.java, shadowOf(quizzes).nextStartedActivity).setup().get()
            // The practice screen holds QuestionListFragment directly in its container, not
            // through a nav host.
            val questions = practice.supportFragmentManager.findFragmentById(R.id.container) as QuestionListFragment
            assertEquals(1003L, await { questions.adapter.data.firstOrNull() }.question.id)
            // a listening choice's answer shows as its letter
            val (english, greetings) = outlineOf("English")
            val dialogue = greetings.children.first { (it.value as? Outline)?.name == "Dialogue" }
            if (!dialogue.isExpanded) tap(dialogue.holder.getRowView())
            tap(browse(dialogue.children.first { (it.value as? Skill)?.id == 3001L }))
            val listening = Robolectric.buildActivity(QuizListActivity::class.java, shadowOf(english).nextStartedActivity).setup().get()
            // The listening question 1101 must be the first question of skill 3001's list.
            assertEquals(1101L, (await { listening.adapter.data.firstOrNull() } as Quiz).question.id)
            assertEquals("A", DataBindingUtil.getBinding<QuizImageBinding>(row(listening.findViewById(R.id.list), 0))!!.label.text.toString())
        }
    }

    /** From the launcher: the Course tab's [subject] opens its book's outline, its first unit expanded. */
    private fun outlineOf(subject: String): Pair<OutlineActivity, TreeNode> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main.findViewById(R.id.nav_tab_course))
        val course = main.courseFragment as CourseFragment
        val subjects = DataBindingUtil.getBinding<RecyclerTripleBinding>(course.requireView())!!.recyclerThree
        // The position is taken from the adapter's data by name, so it holds whatever order the
        // subjects load in; indexOfFirst gives -1 when absent, mapped to null so await keeps
        // waiting.
        val position = await { course.subjectAdapter.data.indexOfFirst { (it as Subject).name == subject }.takeIf { it >= 0 } }
        tap(row(subjects, position))
        val outline = Robolectric.buildActivity(OutlineActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // No book choice is handled here, so the subject must already have a book for this
        // account, or no OutlineFragment would appear.
        val tree = await {
            (outline.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment as? OutlineFragment
        }
        await { tree.viewModel.detail.value } // the rows left open before (kept in Room) are open again
        val unit = await { tree.treeRoot?.children?.firstOrNull() }
        // Tapped only when the restored state left it closed, so callers always get an open unit.
        if (!unit.isExpanded) tap(unit.holder.getRowView())
        return outline to unit
    }

    /**
     * The node's holder must have a row view, so only rows shown under an expanded parent can be
     * browsed.
     */
    private fun browse(node: TreeNode): View = node.holder.getRowView().findViewById(R.id.browse)
}
