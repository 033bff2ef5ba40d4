package app.learn.viewmodel

import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.account.MeFragment
import app.databinding.DashboardBinding
import app.home.HomeFragment
import app.taltelix.QuestionListFragment
import com.evtano.learn.R
import com.evtano.learn.model.FeedbackCount
import com.evtano.learn.model.Task
import com.evtano.learn.ui.MainActivity
import com.evtano.learn.ui.common.FeedbackBrowseActivity
import com.evtano.learn.ui.quiz.FakeQuizActivity
import com.evtano.learn.ui.quiz.QuizActivity
import com.evtano.learn.ui.quiz.QuizFragment
import java.time.Duration
import media.SignedInBackend
import media.SignedInBackend.Companion.await
import media.SignedInBackend.Companion.row
import media.SignedInBackend.Companion.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Feedback on a question from a skill quiz page's toolbar: an empty reason is refused with the
 * server's message, a reason is saved; Me's question feedback list counts it under its subject
 * and opens the question.
 */
@RunWith(RobolectricTestRunner::class)
class QuestionFeedbackTest {

    @Test
    fun reportedFromAQuizPageAndListed() = SignedInBackend().use {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.homeFragment as HomeFragment
        val tasks = await { home.listAdapter.data.takeIf { d -> d.any { (it as Task).taskType == "skill" } } }
        val list = DataBindingUtil.getBinding<DashboardBinding>(home.requireView())!!.historyList
        tap(row(list, tasks.indexOfFirst { (it as Task).taskType == "skill" }).findViewById(R.id.start))
        val activity = Robolectric.buildActivity(QuizActivity::class.java, await { shadowOf(main).nextStartedActivity }).setup().get()
        val nav = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val quiz = await { nav.childFragmentManager.primaryNavigationFragment as? QuizFragment }
        await { quiz.adapter.data.takeIf { it.isNotEmpty() } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        tap(quiz.requireView().findViewById(R.id.feedback))
        val form = ShadowDialog.getLatestDialog() as AlertDialog
        tap(form.findViewById(R.id.submit)!!)
        assertEquals("please describe the problem", await { ShadowToast.getTextOfLatestToast() })
        assertTrue(form.isShowing)
        form.findViewById<EditText>(R.id.reason)!!.setText("Two options are right")
        tap(form.findViewById(R.id.submit)!!)
        await { form.takeIf { !it.isShowing } }

        tap(main.findViewById(R.id.nav_tab_me))
        tap((main.meFragment as MeFragment).binding!!.layoutQuizFeedback)
        val browse = Robolectric.buildActivity(FeedbackBrowseActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals(1, await { browse.listAdapter.data.takeIf { it.isNotEmpty() } }.map { it as FeedbackCount }.first { it.name == "Math" }.count)
        tap(row(browse.findViewById(R.id.list), 0))
        val questions = Robolectric.buildActivity(FakeQuizActivity::class.java, shadowOf(browse).nextStartedActivity).setup().get()
            .supportFragmentManager.findFragmentById(R.id.container) as QuestionListFragment
        assertEquals(1001L, await { questions.adapter.data.takeIf { it.isNotEmpty() } }.single().question.id)
    }
}
