/*
 * A click handler that restarts the fragment's current review task. When the bound SubjectCardStat
 * reports a new round, it asks the server to repeat the task through the knowledge view model.
 * Otherwise it opens the review-task card screen directly.
 */
package app.card.actions

import android.view.View
import com.evtano.learn.api.Response
import com.evtano.learn.model.ReviewTaskWrap
import com.evtano.learn.ui.card.CardActivity
import com.evtano.learn.ui.card.CardStatFragment
import app.databinding.LearnCardBinding
import network.ApiClient
import app.learn.viewmodel.CardResultConsumer
import app.learn.viewmodel.CardStatHandler
import app.learn.viewmodel.KnowledgeViewModel as CardViewModel
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoFinally
import io.reactivex.rxjava3.core.Observable

class RepeatReviewClickListener(
    private val fragment: CardStatFragment,
    private val presenter: LearnCardBinding
) : (View) -> Unit {
    override fun invoke(v: View) {
        val taskObj = fragment.taskObject
        // Taps do nothing unless the fragment's taskObject is a ReviewTaskWrap.
        if (taskObj is ReviewTaskWrap) {
            // A missing subjectCardStat counts as false, so the tap falls through to opening the
            // screen.
            val isForce = presenter.subjectCardStat?.isNewRound ?: false
            if (isForce) {
                val viewModel: CardViewModel = fragment.getViewModel()
                val observable: Observable<Response<Any>> = ApiClient.api.repeatTask(taskObj.id)
                val scheduled = app.util.RxUtils.observeOnMain(observable.subscribeOn(Schedulers.io()))
                val emptyAction = Functions.EMPTY_ACTION
                // CardResultConsumer(viewModel, 14) runs on subscribe; the finally stage and the
                // observer's complete action are both empty.
                val withSubscribe = ObservableDoOnLifecycle(scheduled, CardResultConsumer(viewModel, 14), emptyAction)
                val withAction = ObservableDoFinally(withSubscribe, emptyAction)
                // Responses go to CardStatHandler(viewModel, 15) and errors to
                // CardResultConsumer(viewModel, 15). The observer is then kept in the view model's
                // disposables.
                val observer = LambdaObserver(
                    CardStatHandler(viewModel, 15),
                    CardResultConsumer(viewModel, 15),
                    emptyAction,
                    Functions.emptyConsumer()
                )
                withAction.subscribe(observer)
                viewModel.disposables.add(observer)
            } else {
                fragment.startActivity(
                    CardActivity.IntentFactory.reviewTaskIntent(
                        fragment.requireContext(),
                        taskObj
                    )
                )
                androidx.activity.k_2.s(fragment)
            }
        }
    }
}
