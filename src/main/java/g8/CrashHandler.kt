/*
 * Crash hook that logs first and then defers to the handler it replaced. When there was none,
 * logging is all that happens.
 */
package g8

import l8.ErrorLogger

/** Records an uncaught exception in the error log, then hands it on to the previous handler. */
class CrashHandler(private val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        ErrorLogger.log(e, "uncaught in ${t.name}")
        previous?.uncaughtException(t, e)
    }
}
