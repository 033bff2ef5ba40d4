package app.account

import android.view.View
import com.evtano.learn.model.request.Auth
import com.evtano.learn.ui.me.VerifyMobileFragment
import app.databinding.BaseInputBinding
import app.learn.viewmodel.UserActionHandler
import app.learn.viewmodel.UserProfileConsumer
import app.quiz.adapter.CallbackDispatcher
import app.quiz.adapter.ResultHandler
import network.ApiClient

class MobileSignInClick(
    private val fragment: VerifyMobileFragment,
    private val mobile: String,
    private val binding: BaseInputBinding
) : (View) -> Unit {

    override fun invoke(view: View) {
        val viewModel = fragment.viewModel
        // The code is read at click time, so the latest typed value is used.
        val code = binding.inputText.text.toString()
        // The mobile comes from construction; only the code is taken from the input field.
        val auth = Auth.mobileAuth(
            mobile,
            code
        )
        // Sign in and keep the subscription in the view model so it can be disposed
        val signIn = x9.f_2(
            x9.i_2(
                ab.a_2.j(ApiClient.api.signIn(auth).f(CallbackDispatcher(17)).m(ga.a_2.b)),
                UserActionHandler(viewModel, 0),
                s9.a_2.c
            ),
            ResultHandler(9)
        )
        val observer = u9.f_2(
            UserProfileConsumer(viewModel, 0),
            UserActionHandler(viewModel, 1),
            s9.a_2.c
        )
        // The request starts here, before the observer is handed to the view model's disposables.
        signIn.c(observer)
        viewModel.disposables.b(observer)
    }
}
