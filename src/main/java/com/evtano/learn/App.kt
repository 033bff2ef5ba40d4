/*
 * Sets up the app once at startup: it stores the instance for global access, starts
 * AndroidUtilCode, and adds two printers to Logger.hub, one for logcat and one for formatted file
 * output. It then starts Bugly crash reporting and installs CrashHandler as the default
 * uncaught-exception handler.
 */
package com.evtano.learn

import a3.LogcatStrategy
import android.app.Application
import android.os.Environment
import android.os.HandlerThread
import c8.FileSink
import c8.FormattedPrinter
import c8.LogFormatter
import c8.Logger
import c8.LoggerConfig
import com.blankj.utilcode.util.Utils
import com.tencent.bugly.crashreport.CrashReport
import g8.CrashHandler
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import l8.ErrorLogger
import l8.LogcatPrinter

class App : Application() {

    companion object {
        private lateinit var instance: App
        fun getInstance() = instance
    }

    override fun onCreate() {
        // Assigned before super.onCreate, so getInstance works for any code that runs during
        // startup.
        instance = this
        super.onCreate()
        // AndroidUtilCode (SPUtils ...) starts from its manifest provider, which this build does not
        // merge; started here, its helpers work from any thread.
        Utils.init(this)

        // Logcat output gets the "tomato" tag with no thread info and no method lines;
        // LogcatStrategy is used only when the builder has no strategy.
        val config = LoggerConfig(LoggerConfig.Builder().apply {
            showThreadInfo = false
            methodCount = 0
            methodOffset = 5
            tag = "tomato"
            if(strategy == null)
                strategy = LogcatStrategy()
        })

        val logcatPrinter = LogcatPrinter(config)

        Logger.hub.printers.add(logcatPrinter)

        //file logger
        val fileLogger = LogFormatter(LogFormatter.Builder().apply {
            tag = "tomato"
            // The FileSink fallback below is built only if sink is still null at that point. It
            // writes under a "logger" folder in external storage, on a HandlerThread started just
            // for it.
            sink = ErrorLogger.Builder(this@App)
            if(date == null)
                date = Date()
            if(dateFormat == null)
                dateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.UK) // set the date format
            if(sink == null) {
                val folder = StringBuilder(Environment.getExternalStorageDirectory().absolutePath)
                        .append(File.separatorChar)
                        .append("logger")
                        .toString()
                val thread = HandlerThread("AndroidFileLogger.$folder")
                thread.start()
                val builder = FileSink.Builder(thread.looper, folder)
                sink = FileSink(builder)
            }
        })
        val filePrinter = FormattedPrinter(fileLogger)

        Logger.hub.printers.add(filePrinter)

        // Bugly 异常日志监控
        CrashReport.initCrashReport(this, getString(R.string.bugly_appid) , false)

        // The previous default handler is passed to CrashHandler and replaced by it.
        val defaultUEH = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(defaultUEH))
    }

}
