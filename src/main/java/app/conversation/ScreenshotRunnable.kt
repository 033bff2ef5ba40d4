/*
 * Optionally captures the screen, then reports back to the fragment through captureFinished with
 * the reason as a string, the bitmap or null, and the animate flag.
 */
package app.conversation

import android.graphics.Bitmap
import android.util.DisplayMetrics
import com.blankj.utilcode.util.ImageUtils as Base64Codec

class ScreenshotRunnable(captureScreen: Boolean,
                         owner: ConversationFragment,
                         reason: CharSequence,
                         animate: Boolean) : Runnable {

    private val captureScreen: Boolean = captureScreen
    private val owner: ConversationFragment = owner
    private val reason: CharSequence = reason
    private val animate: Boolean = animate

    override fun run() {
        val screenshot =
            if (this@ScreenshotRunnable.captureScreen) {
                // Needs the fragment to be attached, since requireActivity throws otherwise.
                val activity = this@ScreenshotRunnable.owner.requireActivity()
                val decorView = activity.window.decorView
                // Draws the whole decor view to a bitmap, then cuts a region the size of the
                // display from its top-left corner.
                val screenshot = Base64Codec.view2Bitmap(decorView)
                val dm = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(dm)
                Bitmap.createBitmap(screenshot, 0, 0, dm.widthPixels, dm.heightPixels)
            } else null
        this@ScreenshotRunnable.owner.captureFinished(this@ScreenshotRunnable.reason.toString(), screenshot,
            this@ScreenshotRunnable.animate)
    }
    
}
