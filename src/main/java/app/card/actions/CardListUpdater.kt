/*
 * Adds loaded cards to a card fragment's adapter and reacts to one-shot load results. As an
 * Observer it unwraps a SingleEvent and acts only on content that comes back non-null. As an
 * RxJava Consumer it takes either one Card or a list of cards, and the constructor's kind decides
 * which.
 */
package app.card.actions

import androidx.lifecycle.Observer
import app.conversation.LoadResult
import app.learn.viewmodel.SingleEvent
import io.reactivex.rxjava3.functions.Consumer
import com.evtano.learn.model.Card
import com.evtano.learn.ui.card.CardFragment
import app.status.ResultStatus

internal class CardListUpdater(private val fragment: CardFragment, private val kind: Int) : Observer<Any?>,
    Consumer<Any?> {
    
    override fun onChanged(obj: Any?) {
        val event = obj as SingleEvent<*>?
        val loadResult = event!!.getContentIfNotHandled() as LoadResult<*>?
        if (loadResult != null) {
            // Status code 0 is ignored. Code 3 hides the loading view and checks the answer only
            // when data is present and the current card reports isCorrect. Any other code hides
            // the loading view and passes the result's message.
            when (ResultStatus.toCode(loadResult.loadStatus)) {
                0 -> {}
                3 -> {
                    fragment.hideLoading(null)
                    val loadData = loadResult.data
                    if (loadData != null && fragment.getCurrentCard().isCorrect()) {
                        fragment.checkAnswer()
                    }
                }
                else -> fragment.hideLoading(loadResult.message)
            }
        }
    }

    override fun accept(obj: Any?) {
        val kind = kind
        // Kind 1 adds one card and shows position 0. Kind 2 appends one card and, only while the
        // fragment is active, notifies an insert at the last index (5 items gives index 4) and
        // refreshes the pager. Any other kind appends a list without notifying the adapter.
        if (kind == 1) {
            val card = obj as Card?
            fragment.adapter.cards.add(card!!)
            fragment.showCard(0)
        } else if (kind == 2) {
            val card2 = obj as Card?
            val adapter = fragment.adapter
            adapter.cards.add(card2!!)
            if (fragment.isActive) {
                adapter.notifyItemInserted(adapter.itemCount - 1)
                fragment.refreshPager()
            }
        } else {
            val arrayList = obj as ArrayList<Card>?
            fragment.adapter.cards.addAll(arrayList!!)
        }
    }
}
