package ui.richtext

/**
 * The reader of a card's texts from their markup (parseXml), as the card views call it through
 * k_2.T: a title with its sound, an answer with its blanks, a note.
 */
object CardTextParser {
    /** A title: its styled text and its first sound. */
    fun Y(subjectId: Long, text: String?): XmlResult = parseXml(subjectId, text, 0)

    /** An answer with blanks: text pieces and blanks in order, and its sound. */
    fun T(subjectId: Long, text: String?): XmlResult = parseXml(subjectId, text, 2)

    /** A note or plain answer as the text it shows. */
    fun U(subjectId: Long, text: String?): String = parseXml(subjectId, text, 0).html.toString()

    /** A fill-in title: the blanks drawn as lines. */
    fun W(subjectId: Long, text: String?): XmlResult = parseXml(subjectId, text, 3)
}
