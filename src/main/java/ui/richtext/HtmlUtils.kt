/*
 * Renders server HTML as styled text, treating null as empty input.
 */
package ui.richtext

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** HTML text of the server (feedback reasons) as styled text. */
object HtmlUtils {
    @JvmStatic
    fun fromHtml(html: String?): Spanned = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
}
