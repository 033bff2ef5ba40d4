/*
 * Walks the start-up flow against a local BackendServer. The welcome screen hands on to
 * SignInActivity, and a mobile number plus the SMS code the server issued sign the user in.
 * MainActivity then switches from Home to Course and Me, and a second welcome screen goes to
 * account management. Every wait goes through await, which idles the main looper and polls for up
 * to ten seconds, because network replies arrive on other threads. Before each test the server is
 * started and its URL stored in the property ApiClient reads; after the test the property is
 * cleared and the server stopped.
 */
package com.evtano.learn.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.evtano.learn.R
import com.evtano.learn.ui.me.AccountManageActivity
import com.evtano.learn.ui.me.MobileSignInFragment
import com.evtano.learn.ui.me.SignInActivity
import com.evtano.learn.ui.me.VerifyMobileFragment
import java.time.Duration
import media.SignedInBackend.Companion.tap
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.backend.BackendServer

/**
 * The app's start: the launcher hands on to sign-in, a mobile number and the SMS code the server
 * issued sign in (a wrong code shows the server's message and stays), MainActivity shows Home and
 * switches to Course and Me, and a restart with the saved account skips sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class StartSignInTest {
    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        // The base URL is set before any activity is built, so the first request already goes to
        // this server.
        server = BackendServer.start(0)
        System.setProperty(ApiClient.BASE_URL_KEY, server.baseUrl())
    }

    @After
    fun stopServer() {
        // The property is cleared first, so nothing later in the process keeps pointing at a
        // stopped port.
        System.clearProperty(ApiClient.BASE_URL_KEY)
        server.stop()
    }

    @Test
    fun welcomeSignInMainTabsThenRestart() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // The welcome screen starts its next activity asynchronously, so the check polls until an
        // intent has been recorded.
        val toSignIn = await { shadowOf(welcome).nextStartedActivity }
        assertEquals(SignInActivity::class.java.name, toSignIn.component!!.className)
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, toSignIn).setup().get()

        val mobileScreen = await { current(signIn) as? MobileSignInFragment }
        // The OK button of the latest dialog, shown on the mobile screen, is tapped before the
        // form is filled.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok))
        val form = mobileScreen.binding!!
        form.mobileEdit.setText(MOBILE)
        tap(form.agreeCheckBox)
        // With a number entered and the agreement ticked, the send button must be enabled.
        assertTrue(form.sendCodeButton.isEnabled)
        tap(form.sendCodeButton)
        val verify = await { current(signIn) as? VerifyMobileFragment }

        // lastCode reads the code the server issued for this number, so the test never has to know
        // it in advance.
        val code = server.lastCode(MOBILE)
        val input = verify.binding!!
        // the per-second countdown before the code can be asked for again
        assertFalse(input.titleText.isEnabled)
        await { input.titleText.text.toString().takeIf { it.matches(Regex("\\d+s")) } }
        // The wrong code is derived from the right one by adding 1 modulo a million and padding to
        // six digits. For example, 999999 becomes 000000, so it always differs from the real code.
        input.inputText.setText(String.format("%06d", (code.toInt() + 1) % 1_000_000))
        tap(input.confirmButton)
        assertEquals("the verification code is wrong", await { ShadowToast.getTextOfLatestToast() })
        assertFalse(signIn.isFinishing)
        assertTrue(current(signIn) is VerifyMobileFragment)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        input.inputText.setText(code)
        tap(input.confirmButton)
        // The right code makes sign-in start MainActivity and finish itself.
        val toMain = await { shadowOf(signIn).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        assertTrue(signIn.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertShown(main, main.homeFragment)
        // the level tasks go to their own list (SubjectAdapter kind 5), not to the Task differ
        val home = main.homeFragment as app.home.HomeFragment
        // Home's task adapter, once filled, holds only LevelTask items, and the line below shows
        // that listAdapter holds none of them.
        assertTrue(await { home.taskAdapter.data.takeIf { it.isNotEmpty() } }.all { it is com.evtano.learn.model.LevelTask })
        val dashboard = androidx.databinding.DataBindingUtil.getBinding<app.databinding.DashboardBinding>(home.requireView())
        // The dashboard binding's user is set after a load, so the wait lasts until it is
        // non-null, and its mobile is then the number that signed in.
        assertEquals(MOBILE, await { dashboard?.user }.mobile)
        assertTrue(home.listAdapter.data.none { it is com.evtano.learn.model.LevelTask })
        tap(main.findViewById(R.id.nav_tab_course))
        shadowOf(Looper.getMainLooper()).idle()
        assertShown(main, main.courseFragment)
        tap(main.findViewById(R.id.nav_tab_me))
        shadowOf(Looper.getMainLooper()).idle()
        assertShown(main, main.meFragment)

        // A second WelcomeActivity in the same process goes to AccountManageActivity instead of
        // sign-in, because an account is now saved.
        val again = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val next = await { shadowOf(again).nextStartedActivity }
        assertEquals(AccountManageActivity::class.java.name, next.component!!.className)
    }

    /**
     * The screen shown inside SignInActivity is the nav host's primary navigation fragment. It is
     * null until navigation sets one, which lets await keep polling.
     */
    private fun current(activity: SignInActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Passes only when tab is MainActivity's current fragment and exactly the other two of the
     * three tabs are hidden.
     */
    private fun assertShown(main: MainActivity, tab: Fragment) {
        assertTrue(main.currentFragment === tab)
        listOf(main.homeFragment, main.courseFragment, main.meFragment).forEach {
            assertEquals(it !== tab, it.isHidden)
        }
    }

    /**
     * Runs the main looper's pending work before each try, so posted callbacks can produce the
     * value. The first non-null result is returned. The 10 ms sleep leaves time for other threads,
     * and after 10 s of wall-clock time the test fails.
     */
    private fun <T> await(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no answer in 10 s")
    }

    private companion object {
        const val MOBILE = "13800000002"
    }
}
