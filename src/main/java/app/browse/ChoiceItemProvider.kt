/*
 * Binds a card whose options are picked by tapping or by key presses, and turns the selection into
 * the card's user answer. With viewType 0, bindCustomView fills a RecyclerView with a shuffled
 * copy of the options in a ChoiceOptionAdapter. A ChoiceClickListener or a SortMoveEvent payload
 * then toggles options and calls handleUnhandledCard. handleCardAction reads the selected
 * positions back from that adapter and stores them as a comma-joined string before deferring to
 * CardAdapter. Any other viewType uses a different layout and marks the card checked at bind time.
 */
package app.browse

import android.view.View
import androidx.activity.k_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.adapter.ChoiceOptionAdapter
import app.databinding.CardDetailBinding
import app.databinding.RecyclerPageBinding
import app.event.BlankClearEvent
import app.payload.ShowAnswerPayload as ChoiceAnswerEvent
import app.event.SortMoveEvent
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtano.learn.R
import com.evtano.learn.model.Card
import com.evtano.learn.model.UserAnswer
import app.device.DeviceInfo as DisplayHelper

/**
 * viewType 1 passes -1 with the unknown layout and root id to CardAdapter; any other viewType
 * passes 1 with the choice layout and root id.
 */
class ChoiceItemProvider(private val viewType: Int) : CardAdapter(
    if (viewType != 1)
        1
    else
        -1,
    customLayoutId = if (viewType != 1)
        R.layout.layout_choice
    else
        R.layout.layout_unknown,
    customViewId = if (viewType != 1)
        R.id.choice_root
    else
        R.id.unknown_root
) {

    /**
     * Payloads are acted on only for viewType 0, and they are checked one by one, so several can
     * apply in one bind; super.convert runs first in both branches.
     */
    override fun convert(helper: BaseViewHolder, item: Card, payloads: List<Any>) {
        if (viewType == 0) {
            super.convert(helper, item, payloads)
            for (payload in payloads) {
                if (payload is BlankClearEvent) {
                    helper.getView<RecyclerView>(R.id.choice_root).adapter?.apply {
                        // Every option row is rebound with a pair of empty strings as its payload.
                        notifyItemRangeChanged(0, itemCount, Pair("", ""))
                    }
                } else if (payload is ChoiceAnswerEvent) {
                    helper.getView<RecyclerView>(R.id.choice_root).adapter?.apply {
                        // Each option row receives the card's description paired with the user's
                        // answer, or an empty string when no answer is set.
                        notifyItemRangeChanged(0, itemCount, Pair(item.knowledge.description, item.userAnswer?.answer ?: ""))
                    }
                } else if (payload is SortMoveEvent) {
                    (k_2.u(helper.itemView) as CardDetailBinding?)?.let {
                        val adapter = helper.getView<RecyclerView>(R.id.choice_root).adapter
                        if (adapter != null && adapter is ChoiceOptionAdapter) {
                            // Once the card is checked, key presses no longer change the
                            // selection.
                            if (item.hasCheck.not()) {
                                // digit keys 1-9 and letter keys A-Z pick an option by its index
                                val keyFrom: Int = payload.keyCode
                                var keyIndex = -1
                                // keyCode 10 gives index 2, the third option, and so does keyCode
                                // 31; codes outside both ranges leave -1 and nothing happens.
                                if (8 <= keyFrom && keyFrom < 8 + 9) {
                                    keyIndex = keyFrom - 8
                                } else if (29 <= keyFrom && keyFrom < 29 + 26) {
                                    keyIndex = keyFrom - 29
                                }
                                // Indexes past the option count are ignored, so with three options
                                // the key mapped to index 8 does nothing.
                                if (keyIndex >= 0 && keyIndex < adapter.items.size) {
                                    adapter.toggleSelection(keyIndex)
                                    handleUnhandledCard(it, item)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            super.convert(helper, item, payloads)
        }
    }

    override fun handleCardAction(
        cardBinding: CardDetailBinding,
        item: Card
    ): Boolean {
        if (viewType == 0) {
            val buffer = StringBuffer()
            val adapter = cardBinding.cardContent.findViewById<RecyclerView>(R.id.choice_root).adapter
            if (adapter != null && adapter is ChoiceOptionAdapter) {
                // Positions are sorted ascending so the answer follows item order rather than
                // click order: with items [A, B, C] and selections 2 then 0, the answer becomes
                // "A,C".
                val selectedGts = adapter.selectedPositions.toList()
                    .sortedWith(Comparator { first, second -> first.compareTo(second) })
                for (v in selectedGts) {
                    // Positions outside the current item list are skipped.
                    if (v >= 0 && v < adapter.items.size) {
                        buffer.append(adapter.items[v]).append(",")
                    }
                }
            }
            // Drops the trailing comma; with no selection the buffer stays empty and the answer is
            // an empty string.
            if (buffer.endsWith(","))
                buffer.delete(buffer.length - 1, buffer.length)
            // Set before super.handleCardAction so that call finds the answer on the item.
            item.userAnswer = UserAnswer(item.knowledge.id, buffer.toString())
            super.handleCardAction(cardBinding, item)
            // Both branches return false whatever the superclass returns.
            return false
        } else {
            super.handleCardAction(cardBinding, item)
            return false
        }
    }

    override fun bindCustomView(binding: CardDetailBinding, content: View, item: Card) {


        if (viewType == 0) {
            val target = k_2.u(content) as RecyclerPageBinding?
            if (target != null) {
                target.recyclerView.apply {
                    val layoutManager = this.layoutManager
                    if (layoutManager != null && layoutManager is GridLayoutManager) {
                        // Two columns on a wide screen, otherwise one.
                        layoutManager.spanCount = if (DisplayHelper.isWideScreen()) 2 else 1
                    }
                    this.adapter = ChoiceOptionAdapter(
                        item.knowledge.subjectId,
                        singleChoice = true,
                        isTextOption = true
                    ).apply {
                        // toMutableList copies the options, so shuffle reorders only the shown
                        // list and knowledge.options keeps its order; each call reshuffles.
                        setItems(item.knowledge.options.toMutableList<String>().apply { shuffle() })
                        // The listener keeps this binding so a tap can pass it on to
                        // handleUnhandledCard.
                        itemClickListener = ChoiceClickListener(
                            item = item,
                            adapter = this,
                            owner = this@ChoiceItemProvider,
                            cardBinding = binding
                        )
                    }
                }
            }
        } else {
            // unknown quiz type
            item.hasCheck = true
            // Along with hasCheck set just above, the description is emptied, and no option list
            // is built for this card.
            item.knowledge.description = ""
        }
    }
}
