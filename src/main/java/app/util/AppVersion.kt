/*
 * Exposes the installed app's version code, read through AppUtils, to Kotlin and Java callers.
 */
package app.util

import com.blankj.utilcode.util.AppUtils

/** The installed app's version code, which the update check compares a server build against. */
object AppVersion {
    @JvmStatic
    fun getVersionCode(): Int = AppUtils.getAppVersionCode()
}
