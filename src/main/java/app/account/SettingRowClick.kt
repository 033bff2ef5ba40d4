/*
 * Handles a row click on the settings screen: type 0 opens the account screen and any other type
 * signs out. The sign-out request is subscribed on the io scheduler and passes each response to
 * CallbackDispatcher(16), then through RxUtils.observeOnMain. It reports subscribe, result and
 * error to handlers built from the activity's view model, and its observer is stored in that view
 * model's disposables.
 */
package app.account

import android.content.Intent
import android.view.View
import com.evtano.learn.ui.me.AccountActivity
import com.evtano.learn.ui.me.SettingActivity
import network.ApiClient
import app.util.RxUtils
import app.quiz.adapter.CallbackDispatcher
import app.learn.viewmodel.UserActionHandler
import app.learn.viewmodel.UserAccountHandler
import app.learn.viewmodel.UserProfileConsumer
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle

class SettingRowClick(private val activity: SettingActivity, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                activity.startActivity(Intent(activity, AccountActivity::class.java))
            }
            else -> {
                // Sign out and keep the subscription in the view model so it can be disposed
                val viewModel = activity.viewModel
                // UserActionHandler(viewModel, 9) runs when the chain is subscribed; disposal
                // triggers no extra action.
                val signOut = ObservableDoOnLifecycle(
                    RxUtils.observeOnMain(
                        ObservableDoOnEach(ApiClient.api.signOut(), CallbackDispatcher(16), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
                            .subscribeOn(Schedulers.io())
                    ),
                    UserActionHandler(viewModel, 9),
                    Functions.EMPTY_ACTION
                )
                // UserProfileConsumer handles each result and UserAccountHandler handles any
                // error; the completion and subscribe callbacks are empty.
                val observer = LambdaObserver(
                    UserProfileConsumer(viewModel, 9),
                    UserAccountHandler(viewModel, 9),
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
                signOut.subscribe(observer)
                // The observer is added after subscribing, so disposing the view model's
                // disposables cuts off a sign-out response that has not yet arrived.
                viewModel.disposables.add(observer)
            }
        }
    }
}
