/*
 * A card screen that loads more knowledge or feedback cards from the server and decides what
 * happens when the stack of cards runs out. onCreateView fills mode and the argument fields from
 * the launching intent and starts observing knowledgeResult. loadMore later uses those fields to
 * work out an offset and page size and subscribes one request, run on the io scheduler and
 * delivered on the main thread, whose stages report to view-model handler objects. setCardStatus
 * only logs its arguments and posts a success event.
 */
package app.card.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.conversation.LoadResult
import com.evtano.learn.R
import com.evtano.learn.api.ListResponse
import com.evtano.learn.model.Card
import com.evtano.learn.model.Feedback
import com.evtano.learn.model.Knowledge
import com.evtano.learn.model.KnowledgeStatus
import com.evtano.learn.ui.card.CardFragment
import network.ApiClient
import l8.ErrorLogger as AppLog
import app.status.ResultStatus
import app.callbacks.TaggedDispatcher as DispatchObserver
import app.learn.viewmodel.CardStatHandler as CardConsumerWatcher
import app.learn.viewmodel.CardListConsumer
import app.learn.viewmodel.StatResultHandler as CardResultConsumer
import app.learn.viewmodel.CardResultConsumer as CardStatHandler
import app.learn.viewmodel.SingleEvent
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle
import io.reactivex.rxjava3.core.Observable

class CardStatHostFragment : CardFragment() {

    /**
     * Picks the endpoint in loadMore (5 queries feedback, any other value the knowledge list),
     * along with the offset rule and the page size; 2 is used when ARG_MODE is absent.
     */
    private var mode = 2
    /**
     * When argId is positive, ARG_EXT is read as a long into argExt; otherwise it is read as a
     * string into argText, which the mode 5 request uses.
     */
    private var argId = 0L
    private var argExt = 0L
    private var argText: String? = null
    /**
     * While true, loadMore returns before building any request.
     */
    var loading: Boolean = false

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Mode 1 with code 1 clears hasCheck on the first adapter element, passes it to cardAdapter.e
     * and shows the next card, so the session goes on; every other case shows the exit_learn toast
     * and calls exitLearn.
     */
    override fun onCardsFinished(code: Int) {
        if (mode == 1 && code == 1) {
            val item = cardAdapter.b.firstOrNull() as Card
            item.hasCheck = false
            cardAdapter.e(item)
            showNextCard()
        } else {
            requireContext()?.also { Toast.makeText(it, R.string.exit_learn, Toast.LENGTH_LONG).show() }
            exitLearn()
        }
    }

    override fun loadMore() {
        activity?.intent?.also { intent ->
            if (loading) return
            // Fetches only when four or fewer cards remain after the current position: with 10
            // items, position 5 leaves 5 and returns, while position 6 leaves 4 and continues.
            if (cardAdapter.itemCount - currentPosition() > 4) return
            var index = intent.getIntExtra("ARG_INDEX", DEFAULT_VALUE)
            // This is the amount added to ARG_INDEX: 0 in mode 1, a knowledge-id count in mode 2,
            // and the adapter's item count otherwise; ARG_INDEX 10 with 6 items in mode 3 gives
            // 16.
            val real = when (mode) {
                1 -> 0
                2 -> {
                    // Count distinct knowledge points among the loaded cards
                    var q = 0
                    var e = 0L
                    cardAdapter.b.forEach { item ->
                        item as Card
                        // A card counts only when its knowledge id differs from the one before it,
                        // so ids 5,5,7,7,9 give q = 3.
                        if (e != item.knowledge.id) {
                            q++
                            e = item.knowledge.id
                        }
                    }
                    q
                }
                else -> cardAdapter.itemCount
            }
            index += real
            // The page size is one item in mode 1 and two in every other mode.
            val num = if (mode == 1) 1 else 2
            val emptyAction = Functions.EMPTY_ACTION
            if (mode == 5) {
                val viewModel = getViewModel()
                val observable: Observable<ListResponse<Feedback>> =
                    ApiClient.api.getFeedbackKnowledge(argText, index, num)
                val scheduled = app.util.RxUtils.observeOnMain(observable.subscribeOn(Schedulers.io()))
                // CardStatHandler(viewModel, 6) runs when the subscription starts. Responses go to
                // CardResultConsumer(viewModel, 5) and errors go to CardConsumerWatcher(viewModel,
                // 6).
                val withSubscribe = ObservableDoOnLifecycle(scheduled, CardStatHandler(viewModel, 6), emptyAction)
                val observer = LambdaObserver(
                    CardResultConsumer(viewModel, 5),
                    CardConsumerWatcher(viewModel, 6),
                    emptyAction,
                    Functions.emptyConsumer()
                )
                withSubscribe.subscribe(observer)
                // Holding the observer in viewModel.disposables lets the view model cancel the
                // request along with its other subscriptions.
                viewModel.disposables.add(observer)
            } else {
                val viewModel = getViewModel()
                val observable: Observable<ListResponse<Knowledge>> =
                    ApiClient.api.getKnowledgeList(argId, argExt, index, num)
                val scheduled = app.util.RxUtils.observeOnMain(observable.subscribeOn(Schedulers.io()))
                val withSubscribe = ObservableDoOnLifecycle(scheduled, CardStatHandler(viewModel, 1), emptyAction)
                val observer = LambdaObserver(
                    CardListConsumer(viewModel, mode, 0),
                    CardConsumerWatcher(viewModel, 1),
                    emptyAction,
                    Functions.emptyConsumer()
                )
                withSubscribe.subscribe(observer)
                viewModel.disposables.add(observer)
            }
        }
    }

    /**
     * subjectId and status are only logged; statusEvent always receives a one-shot SUCCEED result
     * with 0 and no data.
     */
    override fun setCardStatus(subjectId: Long, status: KnowledgeStatus) {
        val viewModel = getViewModel()
        AppLog.log("setCardStatus subjectId=${subjectId} status=${status}")
        viewModel.statusEvent.setValue(
            SingleEvent(
                LoadResult(
                    ResultStatus.SUCCEED.code,
                    0,
                    null
                )
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.intent?.also { intent ->
            mode = intent.getIntExtra("ARG_MODE", 2)
            argId = intent.getLongExtra("ARG_ID", 0)
            if (argId > 0) argExt = intent.getLongExtra("ARG_EXT", 0)
            else argText = intent.getStringExtra("ARG_EXT")
        }

        // knowledgeResult updates go to a DispatchObserver tagged 11 that holds this fragment, for
        // as long as the view lifecycle lasts.
        getViewModel().knowledgeResult.observe(
            viewLifecycleOwner,
            DispatchObserver(
                11,
                this
            )
        )

        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
