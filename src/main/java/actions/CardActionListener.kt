/*
 * Adapts RetryAction to one call of the fragment's loadStats, on the fragment given at
 * construction.
 */
package actions

import app.conversation.RetryAction
import com.evtano.learn.ui.card.CardStatFragment

/** The stats page's retry button: loads the stats again after a failed load. */
class CardActionListener(private val fragment: CardStatFragment) : RetryAction {
    override fun retry() {
        fragment.loadStats()
    }
}
