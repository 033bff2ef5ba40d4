/*
 * Routes two QuizFragment streams by kind: kind 0 turns a pair of counts into progress items, and
 * any other kind passes a SingleEvent of Int to handleEvent.
 */
package app.taltelix

import androidx.lifecycle.Observer
import com.evtano.learn.ui.quiz.QuizFragment
import app.learn.viewmodel.SingleEvent

internal class QuizStateObserver(
    private val kind: Int,
    private val fragment: QuizFragment
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val b2 = t as Pair<Int, Int>
                with(fragment) {
                    // 1 for the first entries, -1 for the rest
                    val result = MutableList<Int>(b2.second) { i ->
                        if (i < b2.first) 1 else -1
                    }
                    // For the pair (2, 5) the items are 1, 1, -1, -1, -1; a second value of 0
                    // gives an empty list.
                    progressView.setItems(result)
                }
            }

            else -> {
                val b2 = t as SingleEvent<Int>
                with(fragment) {
                    handleEvent(b2)
                }
            }
        }
    }

    /** Built with the screen first, as the screens do. */
    constructor(fragment: QuizFragment, kind: Int) : this(kind, fragment)
}
