/*
 * The keyword is nullable; PickerFragment passes null when nothing is chosen.
 */
package app.conversation

/** Told the filter a list is now shown with (the feedback browser's chosen subject ids). */
interface KeywordCallback {
    fun onKeywordChanged(keyword: String?)
}
