/*
 * Shows cards in a pager and picks a delegate for each item by the card's knowledge.type, as
 * returned from getItemType. The delegates are registered each time the adapter attaches to a
 * RecyclerView, after the superclass has handled the attach.
 */
package app.browse

import androidx.recyclerview.widget.RecyclerView
import app.chat.adapter.BaseViewModelAdapter
import com.evtano.learn.model.Card

class CardListAdapter : BaseViewModelAdapter<Card>() {
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        injectDependencies(ChoiceItemProvider(1))
        injectDependencies(XmlFillBlankDelegate())
        injectDependencies(FillBlankDelegate(11))
        injectDependencies(SortCardDelegate(26))
        injectDependencies(ChoiceItemProvider(0))
        injectDependencies(BlankCardDelegate())
        injectDependencies(RepeatCardDelegate())
        injectDependencies(SayCardDelegate())
    }

    /** The cards shown, in order (the pager's pages). */
    val cards: MutableList<Card> get() = data

    /** Adds a card at the end (a card shown again). */
    fun e(card: Card) = addData(card)

    /**
     * The knowledge.type of the card at position decides which registered delegate binds it.
     */
    override fun getItemType(position: Int, data: MutableList<Card>): Int {
        return data[position].knowledge.type
    }

}
