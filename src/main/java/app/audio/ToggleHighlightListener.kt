/*
 * On popup dismiss, marks the TextView's whole text with a BottomRuleSpan when the EditText holds
 * non-blank text and removes those spans otherwise, then passes the view's context and the entered
 * text to k_2.k0.
 */
package app.audio

import android.text.Spannable
import android.text.SpannableString
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.k_2
import app.util.StringUtils
import ui.richtext.BottomRuleSpan

class ToggleHighlightListener(
    private val editText: EditText?,
    private val helper: TextHighlighter,
    private val textView: TextView
) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        // A null EditText counts as empty text, so the spans are removed and an empty string is
        // passed on.
        val editable = editText?.text?.toString() ?: ""
        val stringLength: Int = textView.length()
        val show: Boolean = !StringUtils.isBlank(editable)
        val html: SpannableString = SpannableString.valueOf(textView.text)
        if (show) {
            html.setSpan(BottomRuleSpan(), 0, stringLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            val styleSpans: Array<BottomRuleSpan> =
                html.getSpans(0, stringLength, BottomRuleSpan::class.java)
            for (styleSpan: BottomRuleSpan in styleSpans) {
                html.removeSpan(styleSpan)
            }
        }
        textView.text = html

        val activity = textView.context
        k_2.k0(activity, editable)
    }

}
