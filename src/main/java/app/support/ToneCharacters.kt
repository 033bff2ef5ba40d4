package app.support

/** Tells Chinese characters, whose answers may be typed by their pinyin initial, from the rest. */
object ToneCharacters {
    /** Whether the character in [chars] (one code point, one or two chars) is a Han ideograph. */
    @JvmStatic
    fun isChinese(chars: CharArray): Boolean =
        chars.isNotEmpty() && Character.UnicodeScript.of(Character.codePointAt(chars, 0)) == Character.UnicodeScript.HAN
}
