package app.text

/** The pieces of [text] around each [delimiter] (the whole text when it has none). */
fun splitOn(text: String, delimiter: String): List<String> = text.split(delimiter)
