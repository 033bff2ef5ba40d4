/*
 * Runs the whole Course tab flow as the NO_BOOKS account, from MainActivity's course fragment to
 * the outline tree and back. Rows of the subject recycler are found by their texts, and each
 * started intent is turned into a real OutlineActivity through open. Within OutlineActivity the
 * shown screen is the nav host's primary fragment: first BookFragment, where grade and book are
 * picked from AlertDialog lists through choose, then OutlineFragment. The book saved on the server
 * is read back through ApiClient.service, and the outline is opened a second time to prove the
 * expanded node is restored. The helpers idle the main looper so rows and dialog clicks settle
 * before they are read.
 */
package app.outline

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerTripleBinding
import com.evtano.learn.R
import com.evtano.learn.model.Outline
import com.evtano.learn.model.Subject
import com.evtano.learn.ui.MainActivity
import com.evtano.learn.ui.course.BookFragment
import com.evtano.learn.ui.course.OutlineActivity
import com.evtano.learn.ui.course.OutlineFragment
import com.evtano.learn.ui.lesson.LessonActivity
import com.evtano.learn.ui.quiz.QuizActivity
import java.time.Duration
import media.SignedInBackend
import media.SignedInBackend.Companion.await
import media.SignedInBackend.Companion.tap
import network.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The Course tab as a user without textbooks: the seeded subjects are rows, Math opens book choice,
 * grade and book are saved on the server and the outline tree shows; an expanded node is still
 * expanded when Math is opened again, and a section's skill and lesson open their screens (the
 * outline's review: CardActivityTest).
 */
@RunWith(RobolectricTestRunner::class)
class CourseFragmentTest {
    @Test
    fun chooseBookThenOutlineTreeKeepsExpandedNodesAndOpensEntries() {
        SignedInBackend(NO_BOOKS).use {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            tap(main.findViewById(R.id.nav_tab_course))
            val course = main.courseFragment as CourseFragment
            val subjects = DataBindingUtil.getBinding<RecyclerTripleBinding>(course.requireView())!!.recyclerThree
            // Subjects load after setup, so the rows are read again until exactly two show, Math
            // before English.
            assertEquals(listOf("Math", "English"), await { rowTexts(subjects).takeIf { it.size == 2 } })
            tap(row(subjects, "Math"))
            val outline = open(await { shadowOf(main).nextStartedActivity })

            val books = await { current(outline) as? BookFragment }
            val grade = books.requireView().findViewById<Button>(R.id.grade)
            // Each button stays disabled until its options have loaded, so it is tapped only once
            // enabled, or no dialog would open.
            tap(await { grade.takeIf { it.isEnabled } })
            choose(0) // Grade 7
            val book = books.requireView().findViewById<Button>(R.id.book)
            tap(await { book.takeIf { it.isEnabled } })
            choose(0) // Math 7A
            tap(books.requireView().findViewById(R.id.ok))
            val tree = await { current(outline) as? OutlineFragment }
            val unit = await { tree.treeRoot?.children?.firstOrNull() }
            // Read from the server rather than the screen: the user subject with id 2 must now
            // carry book 21, so the choice was saved remotely.
            assertEquals(21L, ApiClient.service.getUserSubjects().blockingFirst().data!!.first { it.subjectId == 2L }.bookId)
            assertEquals("Unit 1 Integers", (unit.value as Outline).name)
            await { tree.viewModel.detail.value } // the expanded nodes kept in Room for this book
            tap(unit.holder.getRowView())
            assertTrue(unit.isExpanded)

            outline.finish()
            // the saved book reloads the tab (QuizRefreshEvent): Math now opens its outline at once
            await { course.subjectAdapter.data.firstOrNull { (it as Subject).userSubject?.book != null } }
            tap(row(subjects, "Math"))
            val again = open(await { shadowOf(main).nextStartedActivity })
            val tree2 = await { current(again) as? OutlineFragment }
            // No row is tapped on this visit, so an expanded first unit can only come from the
            // state saved on the first one.
            val unit2 = await { tree2.treeRoot?.children?.firstOrNull()?.takeIf { it.isExpanded } }
            val section = unit2.children.first { (it.value as? Outline)?.name == "1.1 Adding integers" }
            tap(section.holder.getRowView())
            // Each leaf is tapped and the started activity read at once, so every leaf must start
            // exactly one screen; a tap that starts none leaves a null intent and the !! fails.
            val opened = section.children.map { leaf ->
                tap(leaf.holder.getRowView())
                shadowOf(again).nextStartedActivity.component!!.className
            }
            // containsAll lets other leaves open other screens, but a quiz and a lesson must both
            // be among those opened.
            assertTrue(opened.containsAll(listOf(QuizActivity::class.java.name, LessonActivity::class.java.name)))
        }
    }

    private fun open(intent: Intent): OutlineActivity {
        // A wrong navigation fails here with a class-name mismatch before any activity is built
        // from the intent.
        assertEquals(OutlineActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(OutlineActivity::class.java, intent).setup().get()
    }

    /**
     * Null while the nav host has no primary fragment yet, which callers cover with as? inside
     * await.
     */
    private fun current(activity: OutlineActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun choose(index: Int) {
        // Clicks the given row of the newest dialog's list, then idles so the click's effects run
        // before the next step.
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(index)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun rowTexts(list: RecyclerView): List<String> {
        // Twenty milliseconds of looper time let pending layout reach the recycler; a row's text
        // is its first non-empty TextView, and rows with none are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return (0 until list.childCount).mapNotNull { texts(list.getChildAt(it)).firstOrNull { t -> t.isNotEmpty() } }
    }

    /**
     * Only children attached to the recycler are searched, so the row must be on screen; first
     * throws if no row holds the text.
     */
    private fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }

    /**
     * Depth-first, so texts come in layout order; a Button counts too, being a TextView.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private companion object {
        const val NO_BOOKS = "13900000002"
    }
}
