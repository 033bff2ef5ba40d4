/*
 * Handles taps on a card's choice option: while the card is unchecked, it toggles the tapped
 * option and then asks the owning ChoiceItemProvider to handle the card with its binding.
 */
package app.browse

import android.view.View
import app.chat.adapter.ChoiceOptionAdapter
import app.databinding.CardDetailBinding
import com.evtano.learn.model.Card
import ui.clicklisteners.QuickAdapter
import ui.listeners.Handler2

class ChoiceClickListener(
    private val item: Card,
    private val adapter: ChoiceOptionAdapter,
    private val owner: ChoiceItemProvider,
    private val cardBinding: CardDetailBinding,
) : Handler2 {

    override fun onItemClick(quickAdapter: QuickAdapter<*, *>, view: View, position: Int) {
        if (item.hasCheck.not()) {
            adapter.toggleSelection(position)
            owner.handleUnhandledCard(cardBinding, item)
        }
    }
}
