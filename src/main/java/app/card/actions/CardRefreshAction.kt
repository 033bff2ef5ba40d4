/*
 * When invoked, shows the card at index 0 of the fragment.
 */
package app.card.actions

import com.evtano.learn.ui.card.CardFragment

internal class CardRefreshAction(private val fragment: CardFragment) : () -> Unit {
    override fun invoke() {
        fragment.showCard(0)
    }
}
