/*
 * Builds one title string from the app's name, version name and version code.
 */
package info

import com.blankj.utilcode.util.AppUtils

/** The app's name and version as its screens title them, e.g. "Learn v2.1(35)". */
object AppInfo {
    @JvmStatic
    fun titleText(): String = "${AppUtils.getAppName()} v${AppUtils.getAppVersionName()}(${AppUtils.getAppVersionCode()})"
}
