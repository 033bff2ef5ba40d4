/*
 * Caches the screen width and height in pixels from the system display metrics and reads them
 * lazily on first use. Zero marks a size not read yet. reset clears the cache so the next getter
 * reads again. It also reports the auto-rotate system setting.
 */
package app.utils

import android.content.res.Resources
import android.provider.Settings
import com.evtano.learn.App

/** Screen size in pixels (read from the display metrics) and the auto-rotate setting. */
object ScreenUtils {
    /**
     * Both sizes start at 0. setUp reads again whenever either one is still 0.
     */
    private var width = 0
    private var height = 0

    /** Reads the size once if it was not read yet. */
    @JvmStatic
    fun setUp() {
        if (width == 0 || height == 0) refresh()
    }

    /** Reads the size again, e.g. after a rotation. */
    @JvmStatic
    fun refresh() {
        // Resources.getSystem() needs no activity or context, so this works before any screen
        // exists.
        val metrics = Resources.getSystem().displayMetrics
        width = metrics.widthPixels
        height = metrics.heightPixels
    }

    /** Forgets the size, so the next use reads it again (a page laid out after a rotation). */
    @JvmStatic
    fun reset() {
        // Zeroing both sizes makes the next screenWidth or getScreenHeight call go through
        // refresh.
        width = 0
        height = 0
    }

    @JvmStatic
    fun screenWidth(): Int {
        // The first call after startup or reset reads the metrics; later calls return the cached
        // value.
        setUp()
        return width
    }

    @JvmStatic
    fun getScreenHeight(): Int {
        setUp()
        return height
    }

    /** Whether the system setting lets the screen follow the device's orientation. */
    @JvmStatic
    fun isAutoRotateEnabled(): Boolean = Settings.System.getInt(
        App.getInstance().contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0
    ) == 1
}
