/*
 * Formats epoch milliseconds as text in the default locale and the local time zone.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats a time in milliseconds with a pattern such as "yyyy-MM-dd HH:mm" (local time zone). */
object DateFormatUtils {
    @JvmStatic
    fun format(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /**
     * Same result as format; each call builds its own SimpleDateFormat.
     */
    @JvmStatic
    fun getDateString(millis: Long, pattern: String): String = format(millis, pattern)
}
