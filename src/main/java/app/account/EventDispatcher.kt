/*
 * Casts target to KindObserver and passes it the kind with each change, so one observer type
 * serves several screens.
 */
package app.account

import androidx.lifecycle.Observer

/**
 * LiveData observers built as EventDispatcher(kind, target): kind picks the branch, which casts
 * target to the screen that built it; each screen adds the branch of its kind.
 */
class EventDispatcher(private val kind: Int, private val target: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // Kinds other than 12 and 13 throw on the first change delivered, not at construction.
        when (kind) {
            // Kinds 12-13: the quiz screens' branches (QuizStatFragment, RankQuizFragment).
            12, 13 -> (target as app.taltelix.KindObserver).onKind(kind, value)
            else -> throw IllegalArgumentException("EventDispatcher: no callback of kind $kind")
        }
    }
}
