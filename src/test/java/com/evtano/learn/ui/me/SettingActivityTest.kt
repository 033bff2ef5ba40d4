/*
 * Checks the rows of Me, Settings and About by the word each shows and the activity its tap
 * starts, using open, which reads the row's text before tapping it. Robolectric records started
 * activities without resolving them unless checkActivities is on; the Feedback step turns it on
 * briefly so that no mail app resolves. Sign-out is checked last because it clears
 * AuthStore.token, which is then put back so a fresh MainActivity can be checked. The second test
 * stops SettingActivity with saved state, asks for the waiting dialog, then restarts it and asks
 * again.
 */
package com.evtano.learn.ui.me

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthStore
import app.conversation.LoadingDialog
import com.evtano.learn.R
import com.evtano.learn.ui.MainActivity
import com.evtano.learn.ui.card.DailyCardLimitActivity
import com.evtano.learn.ui.common.FeedbackBrowseActivity
import com.evtano.learn.ui.common.WebActivity
import com.evtano.learn.ui.exam.ExamsActivity
import com.evtano.learn.ui.quiz.SkillHistoryActivity
import media.SignedInBackend
import media.SignedInBackend.Companion.await
import media.SignedInBackend.Companion.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Me, Settings and About: each row shows its word and opens its screen or page, and sign-out returns
 * to the account list; the signed-out token, kept, sends Main back to sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private lateinit var backend: SignedInBackend

    @Before
    fun signIn() {
        backend = SignedInBackend()
    }

    @After
    fun close() = backend.close()

    @Test
    fun settingsAndAboutRowsDoTheirJobs() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()
        tap(main.findViewById(R.id.nav_tab_me))
        // each of Me's rows says what it is and opens its screen
        for ((row, word, screen) in listOf(Triple(R.id.skill_history, "Skill history", SkillHistoryActivity::class.java),
                Triple(R.id.exam_history, "Exams", ExamsActivity::class.java), Triple(R.id.error_set, "Error questions", WebActivity::class.java),
                Triple(R.id.daily_card_limit, "Daily card limit", DailyCardLimitActivity::class.java),
                Triple(R.id.layout_card_feedback, "Card feedback", FeedbackBrowseActivity::class.java),
                Triple(R.id.layout_quiz_feedback, "Question feedback", FeedbackBrowseActivity::class.java),
                Triple(R.id.layout_about, "About", AboutActivity::class.java))) {
            // Each started intent is compared by class name; the loop stops at the first mismatch.
            assertEquals(screen.name, open(main, row, word).component!!.className)
        }
        // Settings is reached from Me's header row.
        val settings = Robolectric.buildActivity(SettingActivity::class.java, open(main, R.id.header, "Settings")).setup().get()

        assertEquals(AccountManageActivity::class.java.name, open(settings, R.id.layout_account_manage, "Accounts").component!!.className)
        assertEquals(AccountActivity::class.java.name, open(settings, R.id.layout_account, "Account").component!!.className)
        // Feedback builds a mailto intent rather than naming an activity.
        assertEquals("mailto", open(settings, R.id.layout_feedback, "Feedback").data!!.scheme)
        // with no mail app installed, Feedback opens nothing and Settings stays
        shadowOf(settings.application).checkActivities(true)
        tap(settings.findViewById(R.id.layout_feedback))
        // The tap must neither throw nor finish Settings when nothing resolves.
        assertFalse(settings.isFinishing)
        // Turned off again, so the About rows below are recorded without resolving.
        shadowOf(settings.application).checkActivities(false)

        val about = Robolectric.buildActivity(AboutActivity::class.java, open(settings, R.id.layout_about, "About")).setup().get()
        // the app's name and version
        await { about._binding.mboundView1.text.toString().takeIf { it.endsWith(" v1.0(1)") } }
        for ((row, word, page) in listOf(Triple(R.id.layout_terms, "Terms of service", "service.html"),
                Triple(R.id.layout_policy, "Privacy policy", "privacy.html"), Triple(R.id.icp, "ICP record", "beian"))) {
            val web = open(about, row, word)
            assertEquals(WebActivity::class.java.name, web.component!!.className)
            // Each About row opens WebActivity with a URL containing its page.
            assertTrue(web.getStringExtra(WebActivity.ARG_URL)!!.contains(page))
        }

        // The token is kept so it can be put back after sign-out clears it.
        val token = AuthStore.token
        tap(settings.findViewById(R.id.sign_out))
        assertEquals(AccountManageActivity::class.java.name, await { shadowOf(settings).nextStartedActivity }.component!!.className)
        // Sign-out leaves no token stored.
        assertNull(AuthStore.token)
        // the server no longer takes the signed-out token: kept on the device, Main's user load (a 401)
        // goes back to sign-in
        AuthStore.token = token
        val stale = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()
        assertEquals(SignInActivity::class.java.name, await { shadowOf(stale).nextStartedActivity }.component!!.className)
    }

    /** The waiting dialog shows its word, also when asked for again after one asked for while the screen was stopped (its state saved). */
    @Test
    fun waitingDialogShowsItsWordAfterAStop() {
        val controller = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val settings = controller.get()
        // Once state is saved, a plain fragment commit would throw, so showWaiting is first called
        // in that stopped state.
        controller.pause().saveInstanceState(Bundle()).stop()
        settings.showWaiting()
        Thread.sleep(400) // past the requests' 300 ms debounce
        // Runs the debounced work that the sleep let fall due.
        shadowOf(Looper.getMainLooper()).idle()
        // Back to resumed, where a second request must still show the dialog.
        controller.restart().resume()
        settings.showWaiting()
        // The dialog is added under the tag "loading".
        val dialog = await { settings.supportFragmentManager.findFragmentByTag("loading") as? LoadingDialog }
        // The word is the first child of the dialog's root view, a TextView showing
        // R.string.waiting.
        assertEquals(settings.getString(R.string.waiting), ((dialog.requireView() as ViewGroup).getChildAt(0) as TextView).text.toString())
    }

    /** Taps the row [id] of [from]'s page (Me's on Main), which shows [word], and gives the screen it opens. */
    private fun open(from: android.app.Activity, id: Int, word: String): Intent {
        // On Main the row is looked up in Me's fragment view; elsewhere it is looked up in the
        // window's decor view.
        val row = ((from as? MainActivity)?.meFragment?.requireView() ?: from.window.decorView).findViewById<View>(id)
        // The word is the row's first child if the row is a ViewGroup, otherwise the row itself;
        // the TextView cast fails the test if it is neither.
        assertEquals(word, ((row as? ViewGroup)?.getChildAt(0) ?: row).let { (it as TextView).text.toString() })
        tap(row)
        // The tap helper idles the looper, so the start is already recorded here.
        return shadowOf(from).nextStartedActivity
    }
}
