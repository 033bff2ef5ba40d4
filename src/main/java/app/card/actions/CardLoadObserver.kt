/*
 * Turns a knowledge load result into what the card fragment shows: an empty state, a daily-limit
 * dialog, or new cards in the adapter. Cards are built from each Knowledge with its tip cleared.
 * They are emitted through Observable.just into a CardListUpdater, so adding them follows that
 * class's kind-based paths. As an RxJava Action, run reloads the fragment's cards.
 */
package app.card.actions

import android.view.View
import androidx.lifecycle.Observer
import app.callbacks.TaggedDispatcher
import app.conversation.LoadResult
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.keyboard.DismissListener
import app.errors.ErrorConsumer
import io.reactivex.rxjava3.internal.observers.LambdaObserver as CallbackObserver
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Action as TaskRunnable
import com.evtano.learn.R
import com.evtano.learn.model.Card
import com.evtano.learn.model.Knowledge
import com.evtano.learn.model.KnowledgeWrap
import com.evtano.learn.ui.card.CardFragment
import java.util.ArrayList
import app.status.ResultStatus

internal class CardLoadObserver(private val fragment: CardFragment) :
    Observer<Any?>, TaskRunnable {
    
    override fun run() {
        fragment.reloadCards()
    }

    override fun onChanged(obj: Any?) {
        val loadResult = obj as LoadResult<*>
        when (ResultStatus.toCode(loadResult.loadStatus)) {
            0 -> {}
            
            3 -> {
                fragment.hideLoading(null)
                val knowledgeWrap = loadResult.data as KnowledgeWrap?
                knowledgeWrap?.let { wrap ->
                    val albumCount = wrap.learnCount + wrap.reviewCount
                    // With nothing to learn or review and no items returned, empty state 2 is
                    // shown.
                    if (albumCount <= 0 && wrap.knowledgeList.isEmpty()) {
                        fragment.showEmptyState(2)
                    } else {
                        val maxCount = wrap.knowledgeLimit
                        // The limit dialog appears only when a positive limit is set,
                        // newLearnedCount has reached it and no items came back. For example,
                        // limit 20 with 20 learned and an empty list shows it, while 19 learned
                        // falls through to the next branch.
                        if (maxCount != null && maxCount.toInt() > 0 && wrap.newLearnedCount != null &&
                            (wrap.newLearnedCount ?: 0).toInt() >= maxCount.toInt() && wrap.knowledgeList.isEmpty()) {
                            // The pager stays hidden while the non-cancelable dialog is open.
                            // Continue goes to DialogClickListener kind 0, and Cancel goes to
                            // DialogButtonListener kind 0, which shows empty state 0.
                            fragment.binding?.pager?.visibility = View.GONE
                            val builder = AlertDialogBuilder(fragment.requireContext())
                                .setTitle(R.string.daily_card_limit_alert)
                                .setMessage(fragment.getString(R.string.reload_cards_format, 10))
                                .setPositiveButton(R.string._continue,
                                    DialogClickListener(
                                        0,
                                        fragment
                                    )
                                )
                                .setNegativeButton(R.string.cancel,
                                    DialogButtonListener(
                                        fragment,
                                        0
                                    )
                                )
                            builder.setOnDismissListener(DismissListener(1, fragment))
                            builder.setCancelable(false)
                            builder.show()
                        } else if (wrap.knowledgeList.isEmpty()) {
                            // A CardStatHostFragment shows no empty state for an empty list.
                            if (fragment !is CardStatHostFragment) {
                                fragment.showEmptyState(1)
                            }
                        } else {
                            // With an empty adapter, the whole list is added and CardRefreshAction
                            // becomes the follow-up. With existing cards outside a
                            // CardStatHostFragment, only one card is appended. A
                            // CardStatHostFragment that already has cards gets the whole list with
                            // NoOpAction.
                            val action = if (fragment.adapter.itemCount == 0) CardRefreshAction(fragment) else if (fragment !is CardStatHostFragment) {
                                val currentKnowledge = fragment.getCurrentCard().knowledge
                                var knowledge: Knowledge? = null
                                // Picks the first item whose id differs from the current card. If
                                // every id matches, the loop ends on the last item, so ids [7, 7]
                                // with current id 7 picks the second 7.
                                for (knowledge2 in wrap.knowledgeList) {
                                    knowledge = knowledge2
                                    if (knowledge2.id != currentKnowledge.id) {
                                        break
                                    }
                                }
                                if (knowledge != null) {
                                    fragment.getKnowledgeViewModel()
                                    knowledge.tip = ""
                                    Observable.just(Card(knowledge)).subscribe(CallbackObserver(CardListUpdater(fragment, 2), ErrorConsumer(20), Functions.EMPTY_ACTION, Functions.emptyConsumer()))
                                }
                                // Leaves onChanged so the bulk add below does not run after the
                                // single card is appended.
                                return
                            } else NoOpAction
                            fragment.getKnowledgeViewModel()
                            val arrayList = ArrayList<Card>()
                            for (knowledge3 in wrap.knowledgeList) {
                                knowledge3.tip = ""
                                arrayList.add(Card(knowledge3))
                            }
                            // Kind 3 adds every card without notifying the adapter.
                            // TaggedDispatcher, wrapping the chosen action, is the observer's
                            // completion callback, which Observable.just fires after its one list
                            // emission.
                            Observable.just(arrayList).subscribe(
                                CallbackObserver(
                                    CardListUpdater(
                                        fragment,
                                        3
                                    ), ErrorConsumer(21), TaggedDispatcher(9, action),
                                    Functions.emptyConsumer()
                                )
                            )
                        }
                    }
                }
                
            }
            else -> fragment.hideLoading(loadResult.message)
        }
    }
}
