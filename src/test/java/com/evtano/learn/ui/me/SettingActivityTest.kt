package com.evtano.learn.ui.me

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthStore
import com.evtano.learn.R
import com.evtano.learn.ui.MainActivity
import com.evtano.learn.ui.common.WebActivity
import media.SignedInBackend
import media.SignedInBackend.Companion.await
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

/** Settings and About from Me: each row opens its screen or page, and sign-out returns to the account list. */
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
        main.meFragment.requireView().findViewById<View>(R.id.header).performClick()
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        fun open(from: android.app.Activity, id: Int): Intent {
            from.findViewById<View>(id).performClick()
            return shadowOf(from).nextStartedActivity
        }

        assertEquals(AccountManageActivity::class.java.name, open(settings, R.id.layout_account_manage).component!!.className)
        assertEquals(AccountActivity::class.java.name, open(settings, R.id.layout_account).component!!.className)
        assertEquals("mailto", open(settings, R.id.layout_feedback).data!!.scheme)

        val about = Robolectric.buildActivity(AboutActivity::class.java, open(settings, R.id.layout_about)).setup().get()
        // the app's name and version
        await { about._binding.mboundView1.text.toString().takeIf { it.endsWith(" v1.0(1)") } }
        for ((row, page) in listOf(R.id.layout_terms to "service.html", R.id.layout_policy to "privacy.html", R.id.icp to "beian")) {
            val web = open(about, row)
            assertEquals(WebActivity::class.java.name, web.component!!.className)
            assertTrue(web.getStringExtra(WebActivity.ARG_URL)!!.contains(page))
        }

        val token = AuthStore.token
        settings.findViewById<View>(R.id.sign_out).performClick()
        assertEquals(AccountManageActivity::class.java.name, await { shadowOf(settings).nextStartedActivity }.component!!.className)
        assertNull(AuthStore.token)
        // the server no longer takes the signed-out token
        AuthStore.token = token
        assertEquals(401, (runCatching { ApiClient.api.getMe().blockingFirst() }.exceptionOrNull() as HttpException).code())
    }
}
