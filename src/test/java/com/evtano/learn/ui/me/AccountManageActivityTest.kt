/*
 * Runs the whole sign-in flow twice against its own BackendServer to save two accounts, then tests
 * switching, removal and sign-out on AccountManageActivity. The server is started with 0, and its
 * baseUrl is placed in the system property that ApiClient reads under BASE_URL_KEY. In @After the
 * property is cleared before the server stops, so nothing later points at a stopped server. signIn
 * reads the SMS code from the server's lastCode. confirm presses the positive button of the dialog
 * shown most recently, so each call must follow the tap that opened that dialog.
 */
package com.evtano.learn.ui.me

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.account.MeFragment
import com.evtano.learn.R
import com.evtano.learn.ui.MainActivity
import com.evtano.learn.ui.WelcomeActivity
import media.SignedInBackend
import media.SignedInBackend.Companion.await
import media.SignedInBackend.Companion.tap
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.backend.BackendServer

/**
 * Saved accounts: two accounts signed in through the app's screens are listed, a tap switches to
 * the other one, the remove button drops one, and sign-out from Me returns to the account list.
 */
@RunWith(RobolectricTestRunner::class)
class AccountManageActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        server = BackendServer.start(0)
        // Must be set before any activity makes its first request, so every call goes to this
        // server.
        System.setProperty(ApiClient.BASE_URL_KEY, server.baseUrl())
    }

    @After
    fun stopServer() {
        System.clearProperty(ApiClient.BASE_URL_KEY)
        server.stop()
    }

    @Test
    fun twoAccountsSwitchedOneRemovedSignOutReturnsToTheList() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // WelcomeActivity starts sign-in on its own; await waits for that start.
        var main = signIn(await { shadowOf(welcome).nextStartedActivity }, FIRST)
        var manage = openAccounts(main)
        assertEquals(listOf(FIRST), mobiles(manage))

        // Tapping the nickname on the account list leads to sign-in for another account.
        tap(manage.findViewById(R.id.nickname))
        main = signIn(shadowOf(manage).nextStartedActivity, SECOND)
        manage = openAccounts(main)
        // The most recently signed-in account is listed first.
        assertEquals(listOf(SECOND, FIRST), mobiles(manage))

        // Row 1 is FIRST; tapping it asks for confirmation, and confirming switches accounts.
        tap(row(manage, 1))
        confirm()
        val toMain = await { shadowOf(manage).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        // getMe answering with FIRST's mobile shows that the switch changed the account used for
        // API calls, not only the screen.
        assertEquals(FIRST, ApiClient.api.getMe().blockingFirst().data!!.mobile)

        // the other account, no longer signed in, shows its remove button
        main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        manage = openAccounts(main)
        // Row 0 is now SECOND, the account no longer signed in.
        tap(row(manage, 0).findViewById(R.id.remove))
        confirm()
        // The removal shows in the adapter of the screen already open, without reopening it.
        assertEquals(listOf(FIRST), mobiles(manage))
        // the row left is the first account's own
        tap(row(manage, 0))
        // Tapping the current account's own row brings up a dialog whose message ends with its
        // mobile in parentheses.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message).text.endsWith("($FIRST)"))
        ShadowDialog.getLatestDialog().dismiss()

        tap(main.findViewById(R.id.nav_tab_me))
        tap((main.meFragment as MeFragment).binding!!.signOut)
        confirm()
        // Sign-out from Me starts the account list, not sign-in.
        assertEquals(AccountManageActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // FIRST stays saved after signing out.
        assertEquals(listOf(FIRST), mobiles(openAccounts(main)))
    }

    private fun signIn(intent: Intent, mobile: String): MainActivity {
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, intent).setup().get()
        val host = signIn.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        // Sign-in shows its steps in a nav host; the primary navigation fragment is the step on
        // screen.
        val form = await { host.childFragmentManager.primaryNavigationFragment as? MobileSignInFragment }
        // A dialog appears first, and its ok button must be tapped before the form is used.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok))
        form.binding!!.run {
            mobileEdit.setText(mobile)
            // The agreement box is checked before a code is requested.
            tap(agreeCheckBox)
            tap(sendCodeButton)
        }
        val verify = await { host.childFragmentManager.primaryNavigationFragment as? VerifyMobileFragment }
        verify.binding!!.run {
            // The code comes from the server's record of the last code it sent to this mobile.
            inputText.setText(server.lastCode(mobile))
            tap(confirmButton)
        }
        val toMain = await { shadowOf(signIn).nextStartedActivity }
        return Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
    }

    private fun openAccounts(main: MainActivity): AccountManageActivity {
        tap(main.findViewById(R.id.nav_tab_me))
        tap((main.meFragment as MeFragment).binding!!.layoutAccountManage)
        val manage = Robolectric.buildActivity(AccountManageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The saved accounts load asynchronously; callers read mobiles only after this wait.
        await { manage._adapter.data.takeIf { it.isNotEmpty() } }
        return manage
    }

    private fun mobiles(manage: AccountManageActivity) = manage._adapter.data.map { it.mobile }

    private fun row(manage: AccountManageActivity, position: Int): View = SignedInBackend.row(manage._binding.recyclerView, position)

    private fun confirm() {
        // Always acts on the latest dialog, so it must run right after the tap that opened the
        // dialog.
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        await { true }
    }

    private companion object {
        /**
         * The list asserts compare these mobiles, so the two must differ.
         */
        const val FIRST = "13800000011"
        const val SECOND = "13800000012"
    }
}
