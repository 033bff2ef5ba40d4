/*
 * Relays chip selections to whichever KeywordCallback is set; with none set, selections are
 * dropped. No selection is kept here.
 */
package app.conversation

import androidx.fragment.app.Fragment

/**
 * The subject filter of the feedback browser: the chips of a FeedbackFilterAdapter report the
 * chosen subject ids here (comma-separated, null for none), and they go on to [keywordCallback].
 */
class PickerFragment : Fragment() {
    var keywordCallback: KeywordCallback? = null

    fun onSelected(ids: String?) {
        keywordCallback?.onKeywordChanged(ids)
    }
}
