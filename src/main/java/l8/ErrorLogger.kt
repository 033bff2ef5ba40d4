/*
 * A thin static front over the Logger library: every call logs at error level, and report also
 * posts the throwable to the crash reporter as a caught exception. Builder is the disk strategy,
 * which appends messages on a background looper.
 */
package l8

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.orhanobut.logger.LogStrategy
import com.orhanobut.logger.Logger
import com.tencent.bugly.crashreport.CrashReport
import java.io.File

/**
 * The app's error log: errors go to the logger's printers (logcat and the file log), and reported
 * ones to Bugly as caught exceptions too.
 */
object ErrorLogger {

    @JvmStatic
    fun log(e: Throwable, tag: String) = Logger.e(e, tag)

    @JvmStatic
    fun logError(e: Throwable, tag: String) = Logger.e(e, tag)

    @JvmStatic
    fun error(msg: String) = Logger.e(msg)

    @JvmStatic
    fun log(msg: String) = Logger.e(msg)

    @JvmStatic
    fun report(e: Throwable, tag: String) {
        Logger.e(e, tag)
        CrashReport.postCatchedException(e)
    }

    /** The file log's sink: appends to files/logger/logs.csv on its own looper thread. */
    class Builder(context: Context) : LogStrategy {
        val file = File(File(context.filesDir, "logger"), "logs.csv")
        /**
         * Each Builder starts its own thread, and posting to it keeps appends in call order and
         * off the caller's thread.
         */
        private val handler = Handler(HandlerThread("ErrorLogger").apply { start() }.looper)

        override fun log(priority: Int, tag: String?, message: String) {
            handler.post {
                file.parentFile?.mkdirs()
                // Priority and tag are ignored: the message is appended exactly as the logger
                // formatted it.
                file.appendText(message)
            }
        }
    }
}
