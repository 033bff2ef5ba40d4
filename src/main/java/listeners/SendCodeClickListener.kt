/*
 * Builds and starts the bind request on each click. The number and the typed code go to the API on
 * the io thread, and results return on the main thread to the view model's handlers. The
 * subscription is kept in the view model's disposables.
 */
package listeners

import android.view.View
import app.databinding.SearchBarBinding
import app.learn.viewmodel.UserAccountHandler
import app.learn.viewmodel.UserActionHandler
import app.learn.viewmodel.UserProfileConsumer
import app.util.RxUtils
import com.evtano.learn.model.request.VerifyCode
import com.evtano.learn.ui.me.BindMobileFragment
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle
import io.reactivex.rxjava3.schedulers.Schedulers
import network.ApiClient
import app.account.CallbackDispatcher as AccountCallbacks

/**
 * BindMobileFragment's submit: binds [mobile] with the typed code (users/bind); once bound the
 * signed-in user gets the number (AccountCallbacks 18), and the result goes to updateResult.
 * [kind] 2 is the only one built.
 */
class SendCodeClickListener(
    private val fragment: BindMobileFragment,
    private val mobile: String,
    private val binding: SearchBarBinding,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel = fragment.viewModel
        // The code is read from the input at click time. doOnNext sits before the thread switch,
        // so the account update runs on the io thread ahead of the main-thread handlers.
        val request = ApiClient.api.bindMobile(VerifyCode(mobile, binding.input.text.toString()))
            .doOnNext(AccountCallbacks(18, mobile))
        // The subscribe consumer runs on the clicking thread as the subscription starts, before
        // any result arrives.
        val bind = ObservableDoOnLifecycle(
            RxUtils.observeOnMain(request.subscribeOn(Schedulers.io())),
            UserProfileConsumer(viewModel, 4),
            Functions.EMPTY_ACTION
        )
        val observer = LambdaObserver(
            UserAccountHandler(viewModel, 3), UserActionHandler(viewModel, 4), Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        bind.subscribe(observer)
        // Keeping the observer in that set means disposing the set also cancels this request.
        viewModel.disposables.add(observer)
    }
}
