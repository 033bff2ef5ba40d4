/*
 * Turns a subject's markup into display text and answer pieces in one pass. TAG finds each input,
 * img or audio tag, and attrs reads its quoted attributes. parseXml copies the text between tags
 * into two builders: one holds each blank's answer, the other a line. Along the way it collects
 * text pieces, blanks, picture URLs and the first sound.
 */
package ui.richtext

import androidx.core.text.HtmlCompat
import com.evtano.learn.model.FillBlank
import com.evtano.learn.model.Input
import com.evtano.learn.model.Question

/**
 * A question or card text read from its markup: HTML with `<input value='..'/>` blanks (optional
 * type, options split by '|', case_sensitive, length), `<img src='..'/>` pictures and
 * `<audio src='..'/>` sounds.
 */
class XmlResult(
    /** The text as styled HTML, sounds left out: a blank is a line in mode 3, else its value. */
    val html: CharSequence,
    /** The text as HTML with each blank's value (the answer), sounds left out. */
    val content: String,
    /** The text in pieces: text (item type 1) and blanks (item type 3), in order. */
    val fillBlanks: ArrayList<FillBlank>,
    /** The picture tags of the text, to be shown large. */
    val images: StringBuilder,
    val imageUrls: ArrayList<String>,
    /** The first sound's URL, or null. */
    val audio: String?,
) {
    /**
     * Both getters return the very objects held above, not copies.
     */
    val blanks: ArrayList<FillBlank> get() = fillBlanks
    val bigImages: StringBuilder get() = images
}

/**
 * Group 2 is the attribute text. An optional closing tag of the same name is taken too, so an
 * audio tag written with a separate closing tag is removed whole.
 */
private val TAG = Regex("<(input|img|audio)\\b([^>]*?)/?>(</\\1>)?", RegexOption.IGNORE_CASE)
private val ATTR = Regex("([a-zA-Z_]+)\\s*=\\s*(?:'([^']*)'|\"([^\"]*)\")")
private const val BLANK_LINE = "____"

/**
 * Names are lowercased, and a repeated name keeps its last value. The value comes from the
 * single-quoted group or, when that is empty, the double-quoted one, so a double-quoted value may
 * hold an apostrophe.
 */
private fun attrs(text: String): Map<String, String> =
    ATTR.findAll(text).associate { it.groupValues[1].lowercase() to (it.groupValues[2].ifEmpty { it.groupValues[3] }) }

/**
 * Reads [text] of a subject. [mode] is the caller's kind of text (0 plain, 2 and 3 texts with
 * blanks, 5 answers): a fill-in title (3) shows its blanks as lines, any other text their values;
 * the [subQuestions] of a cloze give the options of its blanks, in order.
 */
fun parseXml(subjectId: Long, text: String?, mode: Int = 0, subQuestions: List<Question>? = null): XmlResult {
    val source = text ?: ""
    val html = StringBuilder()
    val lines = StringBuilder()
    fun out(s: String) {
        html.append(s)
        lines.append(s)
    }
    val blanks = ArrayList<FillBlank>()
    val images = StringBuilder()
    val urls = ArrayList<String>()
    var audio: String? = null
    var last = 0
    var inputs = 0
    fun piece(s: String) {
        // Whitespace-only stretches, such as the gap between two adjacent blanks, make no text
        // piece; other pieces keep their surrounding spaces.
        if (s.isNotBlank()) blanks.add(FillBlank(s, 1))
    }
    for (tag in TAG.findAll(source)) {
        val before = source.substring(last, tag.range.first)
        out(before)
        piece(before)
        last = tag.range.last + 1
        val a = attrs(tag.groupValues[2])
        when (tag.groupValues[1].lowercase()) {
            "input" -> {
                val input = Input(a["value"] ?: "")
                // Any value but 0 or false, even an empty one, turns case sensitivity on; without
                // the attribute it stays off.
                input.caseSensitive = a["case_sensitive"].let { it != null && it != "0" && it != "false" }
                input.length = a["length"]?.toIntOrNull() ?: 0
                // An options attribute wins; otherwise the sub-question with this blank's index is
                // used. For example, the third input takes subQuestions[2], and an input past the
                // list's end gets none.
                val options = a["options"]?.split('|') ?: subQuestions?.getOrNull(inputs)?.options
                input.options = options
                blanks.add(FillBlank(input, a["type"] ?: if (options.isNullOrEmpty()) "text" else "option"))
                inputs++
                html.append(input.value)
                lines.append(BLANK_LINE)
            }
            "img" -> a["src"]?.let {
                // A picture tag without src is dropped from every output.
                urls.add(it)
                images.append("<img src='").append(it).append("'/>")
                out("<img src='$it'/>")
            }
            else -> if (audio == null) audio = a["src"]
        }
    }
    val rest = source.substring(last)
    out(rest)
    piece(rest)
    val content = html.toString().trim()
    // Only mode 3 changes the output here. Say <input value='hi'/>! is shown as Say ____! in mode
    // 3 and Say hi! otherwise, and content is always the latter.
    val shown = if (mode == 3) lines.toString().trim() else content
    return XmlResult(HtmlCompat.fromHtml(shown, HtmlCompat.FROM_HTML_MODE_LEGACY), content, blanks, images, urls, audio)
}
