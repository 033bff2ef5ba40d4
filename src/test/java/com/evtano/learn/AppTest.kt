package com.evtano.learn

import androidx.test.core.app.ApplicationProvider
import g8.CrashHandler
import java.io.File
import l8.ErrorLogger
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun startsFromManifestWithFileLoggerAndCrashHandler() {
        val app = ApplicationProvider.getApplicationContext<App>()
        assertSame(app, App.getInstance())
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)

        ErrorLogger.log(IllegalStateException("boom"), "startup")
        val log = File(app.filesDir, "logger/logs.csv")
        val deadline = System.currentTimeMillis() + 5000
        while (!(log.exists() && log.readText().contains("boom")) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertTrue(log.readText().contains("startup"))
    }
}
