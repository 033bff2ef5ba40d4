/*
 * isPad and isWideScreen just return isTablet, so all three always agree. The width comes from
 * Resources.getSystem, not from any activity's configuration.
 */
package app.device

import android.content.res.Resources

/** Tablet check: a smallest screen width of 600 dp or more gets the two-column layouts. */
object DeviceInfo {
    private const val TABLET_MIN_WIDTH_DP = 600

    @JvmStatic
    fun isTablet(): Boolean =
        Resources.getSystem().configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP

    @JvmStatic
    fun isPad(): Boolean = isTablet()

    @JvmStatic
    fun isWideScreen(): Boolean = isTablet()
}
