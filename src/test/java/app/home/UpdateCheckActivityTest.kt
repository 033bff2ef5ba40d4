/*
 * Drives MainActivity under Robolectric against a fresh SignedInBackend whose server root is
 * published through a system property before any activity is built. The update check is then found
 * as the fragment MainActivity holds under the tag "update", and its updateDialog shows whether a
 * newer build was offered. signIn and close bracket every test, so each test has its own server
 * and the property never outlives it. The first test raises the server's build before launch and
 * follows the download to the started install intent. The second launches on the seeded build,
 * then raises it and resumes again to show the hour-long gap between checks.
 */
package app.home

import android.content.DialogInterface
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.util.KeyValueStore
import com.evtano.learn.ui.MainActivity
import java.io.File
import media.SignedInBackend
import media.SignedInBackend.Companion.await
import media.SignedInBackend.Companion.tap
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

/** The update check Main starts: a newer build is offered, downloaded and handed to the installer; no newer build (the seed's), nothing. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckActivityTest {
    private lateinit var backend: SignedInBackend

    @Before
    fun signIn() {
        backend = SignedInBackend()
        // Set before main() builds any activity, so the API client points at this test's server;
        // close clears it so a later test cannot reach a closed server's address.
        System.setProperty(ApiClient.WEB_ROOT_KEY, backend.server.rootUrl())
    }

    @After
    fun close() {
        System.clearProperty(ApiClient.WEB_ROOT_KEY)
        backend.close()
    }

    private fun main() = Robolectric.buildActivity(MainActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)).setup()

    /**
     * The fragment may be added after setup returns, so the tag lookup is repeated by await until
     * it yields a non-null UpdateCheckActivity.
     */
    private fun checkOf(main: MainActivity) = await { main.supportFragmentManager.findFragmentByTag("update") as? UpdateCheckActivity }

    @Test
    fun newerBuildIsDownloadedAndHandedToTheInstaller() {
        // Raised before the activity starts, so the very first check already sees a newer build
        // than the app's.
        backend.server.setAppBuild("2")
        val main = main().get()
        val dialog = await { checkOf(main).updateDialog }
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        val install = await { shadowOf(main).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The download is the one cache file whose name starts with "file-"; single fails if none
        // or several are there, and a zero length would mean nothing was written.
        val apk = main.externalCacheDir!!.listFiles()!!.single { it.name.startsWith("file-") }
        assertTrue(apk.length() > 0)
        // Only the file names are compared, so the installer must be handed the very file that was
        // downloaded, wherever its URI puts it.
        assertEquals(apk.name, File(install.data!!.path!!).name)
    }

    @Test
    fun noNewerBuildShowsNothingAndASecondCheckWithinTheHourAsksNot() {
        val controller = main()
        val check = checkOf(controller.get())
        // A nonzero CHECK_UPDATE_TIME shows the first check has finished; 0 is the default for a
        // time not yet stored, so the wait goes on until then.
        await { KeyValueStore.getInstance().preferences.getLong("CHECK_UPDATE_TIME", 0L).takeIf { it > 0 } }
        assertNull(check.updateDialog)
        // A newer build now would be offered if the resume checked again; the check time stored
        // moments ago falls within the hour, so no dialog must appear.
        backend.server.setAppBuild("2")
        controller.pause().resume()
        // The sleep and an await that passes at once give any background check started by the
        // resume time to finish before the null assertion.
        Thread.sleep(500)
        await { true }
        assertNull(check.updateDialog)
    }
}
