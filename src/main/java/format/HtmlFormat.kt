/*
 * Gives HTML pictures that have no width a default width in em.
 */
package format

/**
 * For example, with 2, `<img src='a'>` becomes `<img width='2em' src='a'>`, while `<IMG width=9>`
 * is left as it is.
 */
private val IMG = Regex("<img\\b(?![^>]*\\bwidth=)", RegexOption.IGNORE_CASE)

/**
 * [content] (HTML) with each picture that has no width of its own given the width [imgWidth] in
 * em (letters of the text size), so the pictures of an answer stay small beside its text.
 */
fun htmlFormat(imgWidth: Int, content: String): String = IMG.replace(content, "<img width='${imgWidth}em'")
