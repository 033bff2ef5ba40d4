/*
 * Checks that App installs CrashHandler as the default handler. It also checks that a CrashHandler
 * built around a previous handler passes the exception on and writes it to logger/logs.csv under
 * the files directory.
 */
package g8

import androidx.test.core.app.ApplicationProvider
import com.evtano.learn.App
import java.io.File
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An uncaught exception reaches the app's CrashHandler, lands in the file log and is handed on. */
@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {

    @Test
    fun uncaughtExceptionIsLoggedAndHandedOn() {
        val app = ApplicationProvider.getApplicationContext<App>()
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)

        // chained as App.onCreate chains it, with a previous handler that records what it gets
        var handedOn: Throwable? = null
        // The lambda acts as the previous handler and records what it receives.
        val handler = CrashHandler { _, e -> handedOn = e }
        val crash = IllegalStateException("crash-in-worker")
        val worker = Thread { throw crash }
        worker.name = "worker-1"
        worker.uncaughtExceptionHandler = handler
        worker.start()
        // join makes sure the handler has run before handedOn is checked.
        worker.join()

        assertSame(crash, handedOn)
        val log = File(app.filesDir, "logger/logs.csv")
        // The log may be written after the handler returns, so the file is polled for up to 5 s.
        val deadline = System.currentTimeMillis() + 5000
        while (!(log.exists() && log.readText().contains("crash-in-worker")) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        // The entry names the thread, which is why the worker's name was set before start.
        assertTrue(log.readText().contains("uncaught in worker-1"))
    }
}
