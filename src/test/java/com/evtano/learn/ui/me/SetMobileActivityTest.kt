/*
 * Goes from Me's account row into SetMobileActivity, whose steps are fragments in one nav host,
 * and binds a new number with the code the stub server recorded. current() reads the nav host's
 * primary fragment on every call, so each await polls until the next step's fragment is on screen.
 * At the end, the mobile is read both from the server and from UserViewModel's current user, so
 * binding must update both.
 */
package com.evtano.learn.ui.me

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.account.MeFragment
import app.databinding.UserActionBinding
import androidx.databinding.DataBindingUtil
import com.evtano.learn.R
import com.evtano.learn.ui.MainActivity
import media.SignedInBackend
import media.SignedInBackend.Companion.await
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

/** A new mobile number bound from Me (current -> change -> bind with the SMS code); destroy opens its page. */
@RunWith(RobolectricTestRunner::class)
class SetMobileActivityTest {
    private lateinit var backend: SignedInBackend

    @Before
    fun signIn() {
        backend = SignedInBackend()
    }

    @After
    fun close() = backend.close()

    @Test
    fun newMobileBoundWithItsCode() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()
        tap(main.findViewById(R.id.nav_tab_me))
        tap((main.meFragment as MeFragment).binding!!.layoutAccount)
        val screen = Robolectric.buildActivity(SetMobileActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        // A local function, so every call returns the step shown at that moment.
        fun current(): Fragment? = host.childFragmentManager.primaryNavigationFragment

        val currentMobile = await { current() as? CurrentMobileFragment }
        // The first step's buttons are fetched from its view through DataBindingUtil as a
        // UserActionBinding.
        val buttons = DataBindingUtil.getBinding<UserActionBinding>(currentMobile.requireView())!!
        tap(buttons.confirm)
        // Confirm starts a page rather than moving to the next step, so the current step stays for
        // the cancel tap below.
        assertTrue(shadowOf(screen).nextStartedActivity.getStringExtra("ARG_URL")!!.endsWith("destory.html"))
        // Cancel moves on to the change step.
        tap(buttons.cancel)

        val change = await { current() as? ChangeMobileFragment }
        change.binding!!.mobileInput.setText(NEW_MOBILE)
        // Submitting the new number leads to the bind step, where the code is entered.
        tap(change.binding!!.submitButton)
        val bind = await { current() as? BindMobileFragment }
        // "send again" counts down the seconds before it can be tapped
        await { bind.binding!!.hintText.text.toString().takeIf { it.matches(Regex("\\d+s")) } }
        // During the countdown the hint is disabled, so another code cannot be requested early.
        assertFalse(bind.binding!!.hintText.isEnabled)
        // The code is the last one the server recorded for the new number.
        bind.binding!!.input.setText(backend.server.lastCode(NEW_MOBILE))
        tap(bind.binding!!.submitButton)
        // The screen finishing marks the binding as complete.
        await { screen.isFinishing.takeIf { it } }
        assertEquals(NEW_MOBILE, ApiClient.api.getMe().blockingFirst().data!!.mobile)
        // UserViewModel's current user must carry the new number as well as the server.
        assertEquals(NEW_MOBILE, app.learn.viewmodel.UserViewModel.getCurrentUser()!!.mobile)
    }

    private companion object {
        const val NEW_MOBILE = "13800000077"
    }
}
