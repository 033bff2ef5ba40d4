package app.account

import android.content.Intent
import android.view.View
import com.evtano.learn.ui.me.AccountActivity
import com.evtano.learn.ui.me.SettingActivity
import network.ApiClient
import app.quiz.adapter.CallbackDispatcher
import app.learn.viewmodel.UserActionHandler
import app.learn.viewmodel.UserAccountHandler
import app.learn.viewmodel.UserProfileConsumer

class SettingRowClick(private val activity: SettingActivity, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Type 0 opens the account screen; every other type signs out.
        when (type) {
            0 -> {
                activity.startActivity(Intent(activity, AccountActivity::class.java))
            }
            else -> {
                // Sign out and keep the subscription in the view model so it can be disposed
                val viewModel = activity.viewModel
                val signOut = x9.i_2(
                    ab.a_2.j(
                        x9.h_2(ApiClient.api.signOut(), CallbackDispatcher(16), s9.a_2.d, s9.a_2.c)
                            .m(ga.a_2.b)
                    ),
                    UserProfileConsumer(viewModel, 9),
                    s9.a_2.c
                )
                val observer = u9.f_2(
                    UserActionHandler(viewModel, 9),
                    UserAccountHandler(viewModel, 9),
                    s9.a_2.c
                )
                // The request starts here, before the observer is handed to the view model's
                // disposables.
                signOut.c(observer)
                viewModel.disposables.b(observer)
            }
        }
    }
}
