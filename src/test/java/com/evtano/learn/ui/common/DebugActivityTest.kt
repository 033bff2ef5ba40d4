package com.evtano.learn.ui.common

import android.content.ComponentName
import android.content.Intent
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.evtano.learn.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The debug screen, declared in the manifest, starts and shows the device and screen figures. */
@RunWith(RobolectricTestRunner::class)
class DebugActivityTest {

    @Test
    fun startsAndShowsDeviceFigures() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent().setComponent(ComponentName(app, DebugActivity::class.java))
        assertTrue(app.packageManager.getActivityInfo(intent.component!!, 0).name.endsWith("DebugActivity"))

        val controller = Robolectric.buildActivity(DebugActivity::class.java, intent).setup()
        val figures = controller.get().findViewById<EditText>(R.id.et).text.toString()
        assertTrue(figures, figures.contains("Manufacturer=robolectric"))
        assertTrue(figures, Regex("Screen=\\d+x\\d+").containsMatchIn(figures))
        assertTrue(figures, figures.contains("SDKVersionCode=35"))
        // leaving the screen closes its ink engines, which the licence check never let stand
        controller.pause().stop().destroy()
    }
}
