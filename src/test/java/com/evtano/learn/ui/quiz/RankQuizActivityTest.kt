/*
 * Drives the rank quiz end to end under Robolectric against the local server that SignedInBackend
 * starts and signs a user into, which use closes when each test ends. Each lookup goes through
 * await, which idles the main looper until the lookup gives non-null, and each tap goes through
 * tap, which fails unless the view is shown with a size. A screen that is not ready therefore
 * shows up as a timeout or a failed assertion rather than a null. Robolectric records started
 * activities instead of launching them, so each test takes the next started Intent from the
 * launching activity's shadow and builds that activity itself.
 */
package com.evtano.learn.ui.quiz

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.QuizStatBinding
import app.databinding.RecyclerTripleBinding
import app.outline.CourseFragment
import app.outline.RankSettingFragment
import com.evtano.learn.R
import com.evtano.learn.model.RankWrap
import com.evtano.learn.ui.MainActivity
import com.evtano.learn.ui.course.RankInitFragment
import com.evtano.learn.ui.course.RankTypeTopActivity
import java.time.Duration
import media.SignedInBackend
import media.SignedInBackend.Companion.await
import media.SignedInBackend.Companion.row
import media.SignedInBackend.Companion.tap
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
 * The Math ranking from the Course tab's rank row: grade and term are set, a wrong answer at the
 * lowest score goes on to the next question, a right one moves the user's score up on the server
 * and the stat page shows it, and the row's leaderboard lists the seeded users and this one by score.
 */
@RunWith(RobolectricTestRunner::class)
class RankQuizActivityTest {
    @Test
    fun rankRowSetsGradeAndTermQuizRaisesScoreLeaderboardOrdersUsers() {
        SignedInBackend().use {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            tap(main.findViewById(R.id.nav_tab_course))
            val course = main.courseFragment as CourseFragment
            val ranks = DataBindingUtil.getBinding<RecyclerTripleBinding>(course.requireView())!!.recyclerTwo
            // indexOfFirst gives -1 while the rank list is still loading, and takeIf turns that
            // into null, so await keeps idling until the math_7 row arrives.
            val math = await { course.rankAdapter.data.indexOfFirst { (it as RankWrap).rankType.id == "math_7" }.takeIf { it >= 0 } }
            tap(row(ranks, math))
            val quiz = Robolectric.buildActivity(RankQuizActivity::class.java, await { shadowOf(main).nextStartedActivity }).setup().get()
            val host = quiz.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

            val init = await { host.childFragmentManager.primaryNavigationFragment as? RankInitFragment }
            // The setting fragment is found by tag in the init page's own child manager and
            // awaited, since it may not be attached yet when the init page first appears.
            val setting = await { init.childFragmentManager.findFragmentByTag("rank_setting") as? RankSettingFragment }._binding
            // The picker is awaited until it is enabled, because tap only checks that it is shown;
            // the tap opens the list dialog that choose then reads.
            tap(await { setting.grade.takeIf { it.isEnabled } })
            choose(0, "Grade 7")
            tap(await { setting.term.takeIf { it.isEnabled } })
            choose(0, "First term")
            tap(setting.ok)
            // With grade and term set, the init page's rank is expected to start at bronze.
            assertEquals("bronze", await { init.binding?.rank?.rank }.id)
            tap(init.binding!!.action)

            val page = await { host.childFragmentManager.primaryNavigationFragment as? RankQuizFragment }
            // The first two questions are expected in this order; take(2) ignores any that follow.
            assertEquals(listOf(1001L, 1002L), await { page.adapter.data.takeIf { it.size >= 2 } }.take(2).map { it.question.id })
            // Moves the looper's clock 500 ms on, so that tasks the page posted with a delay run
            // before its row is tapped; await's idle only runs tasks that are already due.
            idle()
            // a wrong option at the lowest score changes nothing: on to the next question
            tap(row(page(page).findViewById(R.id.choice_root), 1))
            // The pager's index reaching 1 confirms the move; if it stays at 0, await fails after
            // 10 s.
            await { page.getCurrentIndex().takeIf { it == 1 } }
            idle()
            // the blank filled in and checked
            page(page).findViewById<EditText>(R.id.et).setText("-10")
            // The typed answer is sent from the toolbar's B button, after which the stat fragment
            // should become the primary navigation fragment.
            tap(page.toolbarBinding!!.optionBButton)
            val stat = await { host.childFragmentManager.primaryNavigationFragment as? RankQuizStatFragment }
            // A single right answer is expected to leave the rank's piece at 1.
            assertEquals(1, await { stat.binding?.rank }.piece)
            // the page shows the server's change as its hint, and no counts (the round has none)
            val shown = stat.binding as QuizStatBinding
            // mboundView7 and mboundView2 are data binding's generated fields for unnamed views,
            // numbered by their place in the layout, so editing the stat layout can shift them.
            assertEquals(quiz.getString(R.string.get_piece_hint), shown.mboundView7.text.toString())
            assertFalse(shown.mboundView2.isShown)
            // The server is asked directly, so this checks what was stored, not only what the page
            // shows.
            assertEquals(1, ApiClient.service.getRankTypes().blockingFirst().data!!.first { it.rankType.id == "math_7" }.piece)

            // the row's leaderboard entry shows and says so
            val leaderboard = row(ranks, math).findViewById<TextView>(R.id.rank)
            assertEquals("Leaderboard", leaderboard.text.toString())
            tap(leaderboard)
            val top = Robolectric.buildActivity(RankTypeTopActivity::class.java, await { shadowOf(main).nextStartedActivity }).setup().get()
            val board = await { top.binding.recyclerView.adapter as? rank.RankAdapter }
            // Users are expected in score order with the signed-in user last; a user without a
            // nickname maps to null and fails the comparison.
            assertEquals(listOf("Mia", "Lily", "Ben", "User0009"), board.data.map { it.user?.nickname })
            // Each step moves the clock 20 ms and then checks that the board has laid out at least
            // one child, so the list has been drawn and not merely filled.
            await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); top.binding.recyclerView.childCount.takeIf { it > 0 } }
        }
    }

    @Test
    fun theGradeAndTermDialogOutlivesARotationAndItsBackLeaves() = SignedInBackend().use {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main.findViewById(R.id.nav_tab_course))
        val course = main.courseFragment as CourseFragment
        val ranks = DataBindingUtil.getBinding<RecyclerTripleBinding>(course.requireView())!!.recyclerTwo
        tap(row(ranks, await { course.rankAdapter.data.indexOfFirst { (it as RankWrap).rankType.id == "math_7" }.takeIf { it >= 0 } }))
        val screen = Robolectric.buildActivity(RankQuizActivity::class.java, await { shadowOf(main).nextStartedActivity }).setup()
        // Called only to wait until the setting fragment exists before the activity is recreated.
        setting(screen.get())
        // recreate() tears the activity down and rebuilds it as a rotation does; the setting
        // fragment is then looked up again in the new instance before its back button is tapped.
        tap(setting(screen.recreate().get())._binding.back)
        // After recreate, screen.get() gives the rebuilt activity, so finishing is checked on the
        // one whose back button was tapped.
        assertTrue(screen.get().isFinishing)
    }

    private fun setting(quiz: RankQuizActivity): RankSettingFragment {
        val host = quiz.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val init = await { host.childFragmentManager.primaryNavigationFragment as? RankInitFragment }
        return await { init.childFragmentManager.findFragmentByTag("rank_setting") as? RankSettingFragment }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * The pager's first child is its inner RecyclerView; row scrolls that to the current index and
     * returns the page once it is laid out.
     */
    private fun page(f: RankQuizFragment): View = row(f.binding!!.pagerQuiz.getChildAt(0) as RecyclerView, f.getCurrentIndex())

    /** Picks row [index] of the list dialog shown, once it is shown with a size and says [text] (a list takes a row's tap: performItemClick). */
    private fun choose(index: Int, text: String) {
        // The newest dialog is taken to be the grade or term list that the preceding tap opened.
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val item = await { list.getChildAt(index)?.takeIf { it.isShown && it.width > 0 && it.height > 0 } as TextView? }
        assertEquals(text, item.text.toString())
        list.performItemClick(item, index, list.getItemIdAtPosition(index))
        // Idling lets the choice reach the setting and the dialog close before the next picker is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
