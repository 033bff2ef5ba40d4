/*
 * Runs the app inside Robolectric and reports what its first settled screen shows. A local
 * BackendServer is started and its two URLs are put into system properties before the application
 * object is first asked for. The manifest's launcher activity is then built, and each activity it
 * starts on its own is followed, up to five hops. Finally the visible texts of the last screen are
 * printed depth-first, and its decor view is drawn into a bitmap that is saved as a PNG file.
 */
package com.evtano.learn

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.os.Looper
import stub.backend.BackendServer

/**
 * The app's start under Robolectric, its host (not part of the test run; see the README):
 * starts the backend stand-in and points the app's settings at it, starts App, then the manifest's
 * launcher activity, prints the texts the screen shows and writes a screenshot to screen.png (or
 * -Dscreen=PATH).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {

    @Test
    fun start() {
        // Port 0 asks for any free port, so the URLs printed and stored below carry whatever port
        // was actually bound.
        val server = BackendServer.start(0)
        System.setProperty(network.ApiClient.BASE_URL_KEY, server.baseUrl())
        System.setProperty(network.ApiClient.WEB_ROOT_KEY, server.rootUrl())
        println("Backend stand-in: ${server.baseUrl()}")
        val app = ApplicationProvider.getApplicationContext<App>()
        println("App started: ${app.javaClass.name}")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // A manifest without a MAIN/LAUNCHER entry yields null here, and the run ends with no
        // screen read and no screenshot taken.
        if (launch == null) {
            println("The manifest names no launcher activity yet.")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start, resume and visible, so its views are
        // attached and laid out before anything reads them.
        var shown: Activity = Robolectric.buildActivity(type, launch).setup().get()
        // follow the screens the app opens on its own (a welcome screen hands on and finishes)
        for (step in 1..5) {
            // Idling the main looper runs posted work, such as a delayed hand-on, before the check
            // for a started activity. The five-step bound keeps two screens that start each other
            // from looping forever.
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity removes the intent it returns. Null means the current screen
            // stayed put, which ends the walk.
            val next = shadowOf(shown).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            shown = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = shown.window.decorView
        println("Screen: ${shown.javaClass.name}")
        texts(root).forEach { println("  $it") }
        // coerceAtLeast(1) keeps createBitmap from rejecting a zero size when the decor view was
        // never measured: a 0 x 0 view becomes a 1 x 1 bitmap.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // A relative path, including the default, resolves against the JVM's working directory.
        val out = File(System.getProperty("screen") ?: "screen.png")
        // The quality argument has no effect on PNG, which is lossless. The stream is closed by
        // use even if compress fails.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${out.absolutePath}")
        server.stop()
    }

    /**
     * isShown checks every ancestor, so a hidden parent prunes its whole subtree. Buttons and edit
     * fields are TextViews too, so their non-blank texts are listed in child order.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
