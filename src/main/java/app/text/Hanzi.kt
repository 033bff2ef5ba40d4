package app.text

/** Whether [c] is a Chinese character (a Han ideograph). */
fun isHanzi(c: Char): Boolean = Character.UnicodeScript.of(c.code) == Character.UnicodeScript.HAN
