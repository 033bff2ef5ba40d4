/*
 * On click, signs in with the fixed mobile number and the code typed into the input field. The
 * request is subscribed on the io scheduler. Its response goes through CallbackDispatcher(17) and
 * RxUtils.observeOnMain. Handlers built from the fragment's view model run on subscribe, after
 * each result and on error, and the observer is then kept in the view model's disposables.
 */
package app.account

import android.view.View
import com.evtano.learn.model.request.Auth
import com.evtano.learn.ui.me.VerifyMobileFragment
import app.databinding.BaseInputBinding
import app.learn.viewmodel.UserProfileConsumer as UserActionHandler
import app.learn.viewmodel.UserActionHandler as UserProfileConsumer
import app.quiz.adapter.CallbackDispatcher
import app.quiz.adapter.ResultHandler
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoAfterNext
import network.ApiClient
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import app.util.RxUtils

class MobileSignInClick(
    private val fragment: VerifyMobileFragment,
    private val mobile: String,
    private val binding: BaseInputBinding
) : (View) -> Unit {

    override fun invoke(view: View) {
        val viewModel = fragment.viewModel
        // The code is read as typed, with no trimming or empty check before the request is built.
        val code = binding.inputText.text.toString()
        val auth = Auth.mobileAuth(
            mobile,
            code
        )
        // Sign in and keep the subscription in the view model so it can be disposed
        val signIn = ObservableDoAfterNext(
            ObservableDoOnLifecycle(
                RxUtils.observeOnMain(ApiClient.api.signIn(auth).flatMap(CallbackDispatcher(17) as Function<Any, ObservableSource<Any>>).subscribeOn(Schedulers.io())),
                UserActionHandler(viewModel, 0),
                Functions.EMPTY_ACTION
            ),
            ResultHandler(9)
        )
        // Because the imports are aliased, UserProfileConsumer here constructs the
        // UserActionHandler class and UserActionHandler constructs UserProfileConsumer. The first
        // handles each result and the second handles any error.
        val observer = LambdaObserver(
            UserProfileConsumer(viewModel, 0),
            UserActionHandler(viewModel, 1),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        signIn.subscribe(observer)
        // The observer is stored only after subscribing, so disposing the view model's disposables
        // stops callbacks from a response that is still pending.
        viewModel.disposables.add(observer)
    }
}
