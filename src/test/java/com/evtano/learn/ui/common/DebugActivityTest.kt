/*
 * Opens the debug screen from Me's debug row in a MainActivity backed by SignedInBackend, and
 * reads the device text it fills in. The started intent is resolved through the package manager,
 * so the check is on the activity class the component resolves to. The screen is then built, read,
 * and taken through pause, stop and destroy. use closes the backend whether the test passes or
 * fails.
 */
package com.evtano.learn.ui.common

import android.widget.EditText
import com.evtano.learn.R
import com.evtano.learn.ui.MainActivity
import media.SignedInBackend
import media.SignedInBackend.Companion.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The debug screen, opened by Me's debug row, starts and shows the device and screen figures. */
@RunWith(RobolectricTestRunner::class)
class DebugActivityTest {

    @Test
    fun startsAndShowsDeviceFigures(): Unit = SignedInBackend().use {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main.findViewById(R.id.nav_tab_me))
        tap(main.meFragment.requireView().findViewById(R.id.layout_debug))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(DebugActivity::class.java.name, main.packageManager.getActivityInfo(intent.component!!, 0).name)

        val controller = Robolectric.buildActivity(DebugActivity::class.java, intent).setup()
        val figures = controller.get().findViewById<EditText>(R.id.et).text.toString()
        // Each assert passes the whole text as its message, so a failure shows what the field
        // held. Robolectric reports its own manufacturer and the SDK level the test runs at, here
        // 35.
        assertTrue(figures, figures.contains("Manufacturer=robolectric"))
        assertTrue(figures, Regex("Screen=\\d+x\\d+").containsMatchIn(figures))
        assertTrue(figures, figures.contains("SDKVersionCode=35"))
        // leaving the screen closes its ink engines, which the licence check never let stand
        controller.pause().stop().destroy()
    }
}
