/*
 * Drives the sign-in agreement's first link from the welcome screen to the web screen against a
 * local backend server, whose URLs reach the client through system properties. The welcome
 * screen's started intent builds the sign-in screen, and the link's intent builds the web screen,
 * so each step needs the one before it. The test then checks the page address, fetches that
 * address itself and closes the screen. The finally block removes the properties and stops the
 * server whatever the outcome.
 */
package com.evtano.learn.ui.common

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.conversation.WebFragment
import com.evtano.learn.R
import com.evtano.learn.ui.WelcomeActivity
import com.evtano.learn.ui.me.SignInActivity
import java.net.URL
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
import stub.backend.BackendServer

/** The terms link of the sign-in agreement opens WebActivity on the terms page, served by the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    @Test
    fun termsLinkOpensThePage() {
        val server = BackendServer.start(0)
        // Both properties are set before any activity is built, so every screen in the test gets
        // this server's addresses.
        System.setProperty(ApiClient.BASE_URL_KEY, server.baseUrl())
        System.setProperty(ApiClient.WEB_ROOT_KEY, server.rootUrl())
        try {
            val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
            // await repeats the lookup until the welcome screen has started its next activity.
            val toSignIn = await { shadowOf(welcome).nextStartedActivity }
            val signIn = Robolectric.buildActivity(SignInActivity::class.java, toSignIn).setup().get()
            // Runs the queued main-looper work so the agreement dialog is showing before
            // getLatestDialog reads it.
            shadowOf(Looper.getMainLooper()).idle()

            val agreement = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.agreement)
            val text = agreement.text as Spanned
            // The span with the smallest start is the first link in the text, and calling its
            // onClick with the view makes the sign-in screen start its next activity.
            text.getSpans(0, text.length, ClickableSpan::class.java).minBy { text.getSpanStart(it) }.onClick(agreement)
            val toWeb = shadowOf(signIn).nextStartedActivity
            assertEquals(WebActivity::class.java.name, toWeb.component?.className)

            val web = Robolectric.buildActivity(WebActivity::class.java, toWeb).setup().get()
            assertEquals(signIn.getString(R.string.terms_of_service), web.title)
            val page = web.supportFragmentManager.findFragmentById(R.id.container) as WebFragment
            val url = page._binding.web.url
            assertEquals(server.rootUrl() + "service.html", url)
            // Fetching the address separately checks what the server serves there, not only the
            // address the web view holds.
            assertTrue(URL(url).readText().contains("<h1>Terms of service</h1>"))

            tap(page._binding.close)
            assertTrue(web.isFinishing)
        } finally {
            // These run even when an assertion fails, so later tests never see this server's
            // addresses.
            System.clearProperty(ApiClient.BASE_URL_KEY)
            System.clearProperty(ApiClient.WEB_ROOT_KEY)
            server.stop()
        }
    }
}
