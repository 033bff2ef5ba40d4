/*
 * Writes right answers over the total into the toolbar: [1, -1, 1] reads "2/3"; without a toolbar
 * binding, nothing changes.
 */
package app.taltelix

/** The progress of a quiz page's round in its toolbar: answered right of all to answer. */
class ProgressRow(private val fragment: QuizPageFragment) {
    /** One entry per question of the round: 1 answered right, -1 still to answer. */
    fun setItems(items: List<Int>) {
        fragment.toolbarBinding?.progressText?.text = "${items.count { it == 1 }}/${items.size}"
    }
}
