/*
 * Holds one word-order row's kind, label and text; value exposes the text unchanged.
 */
package option

/**
 * One word of a word-order question: type 1 is the empty answer slot, type 2 an option with its
 * key label ("1".."9", "A".."Z") and its text.
 */
class OptionItem(val type: Int) {
    var label: String? = null
    var text: String? = null

    /** The text, as an answer part. */
    val value: String? get() = text
}
