package app.card.actions

import android.view.View
import com.evtano.learn.api.Response
import com.evtano.learn.model.ReviewTaskWrap
import com.evtano.learn.ui.card.CardActivity
import com.evtano.learn.ui.card.CardStatFragment
import common.CommonAction
import app.databinding.LearnCardBinding
import network.ApiClient
import app.learn.viewmodel.CardResultConsumer
import app.learn.viewmodel.CardStatHandler
import viewmodel.CardViewModel

class RepeatReviewClickListener(
    private val fragment: CardStatFragment,
    private val presenter: LearnCardBinding
) : (View) -> Unit {
    override fun invoke(v: View) {
        val taskObj = fragment.taskObject
        if (taskObj is ReviewTaskWrap) {
            // With no stat loaded this counts as not a new round and goes straight to the review
            // screen.
            val isForce = presenter.subjectCardStat?.isNewRound ?: false
            if (isForce) {
                // A new round first asks the server to repeat the task; results are handed to the
                // view model under codes 14 and 15.
                val viewModel: CardViewModel = fragment.getViewModel()
                val observable: m9.h_2<Response<Any>> = ApiClient.api.repeatTask(taskObj.id)
                val scheduled = ab.a_2.j(observable.m(ga.a_2.b))
                val emptyAction = s9.a_2.c
                val withSubscribe = x9.i_2(scheduled, CardResultConsumer(viewModel, 14), emptyAction)
                val withAction = x9.f_2(withSubscribe, CommonAction(4))
                val observer = u9.f_2(
                    CardStatHandler(viewModel, 15),
                    CardResultConsumer(viewModel, 15),
                    emptyAction
                )
                withAction.c(observer)
                // The observer is added to the view model's disposables so the request is tied to
                // the view model.
                viewModel.disposables.b(observer)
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
