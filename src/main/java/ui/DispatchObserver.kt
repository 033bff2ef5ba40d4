package ui

import androidx.lifecycle.Observer
import app.card.actions.CardStatHostFragment
import app.conversation.LoadResult
import app.learn.viewmodel.SingleEvent

/**
 * LiveData observers of several screens built as DispatchObserver(kind, target); kind picks the
 * branch, which casts target to the screen that built it:
 * 11 the pages of cards a CardStatHostFragment loads: loading while a page is on its way, and a
 * failed page's message shown.
 */
class DispatchObserver(private val kind: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            11 -> {
                val fragment = target as CardStatHostFragment
                val result = (value as SingleEvent<*>?)?.getContent() as LoadResult<*>? ?: return
                fragment.loading = result.loadStatus == 1 || result.loadStatus == 3
                if (result.loadStatus == 5 || result.loadStatus == 7) fragment.hideLoading(result.message)
            }
            else -> throw IllegalArgumentException("DispatchObserver: no observer of kind $kind")
        }
    }
}
