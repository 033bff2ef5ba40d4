/*
 * Shows the profile screen: the layout is inflated, the back button and back press are allowed
 * only when the intent's "ARG_CAN_BACK" extra is true, and the update button is disabled until the
 * held user has a stage. The stage list comes from either a cached value or an API request. It is
 * subscribed through a LambdaObserver whose results go to view-model handlers, and that observer
 * is added to the view model's disposables.
 */
package com.evtano.learn.ui.me

import app.account.CallbackDispatcher as LevelsCallback
import app.account.MultiCallback
import app.account.StageListAdapter as StageAdapter
import android.os.Bundle
import android.view.View
import androidx.activity.k_2
import androidx.lifecycle.ViewModelLazy
import app.conversation.BaseActivity
import ui.click.NavigationClickListener
import ui.click.RoutedClickListener
import com.evtano.learn.model.User
import databinding.ActivityProfileBinding
import network.ApiClient
import app.learn.viewmodel.ProfileCallback
import app.learn.viewmodel.UserAccountHandler
import app.learn.viewmodel.UserActionHandler
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach
import io.reactivex.rxjava3.core.Observable
import app.learn.viewmodel.UserViewModel

class ProfileActivity : BaseActivity() {
    lateinit var _binding: ActivityProfileBinding
    /**
     * Created lazily on first access and scoped to this activity's ViewModelStore.
     */
    val viewModel by ViewModelLazy(
        UserViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras },
    )
    val stageAdapter = StageAdapter()
    /**
     * Stays null when there is no current user, which keeps the update button disabled.
     */
    var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        // The default of false means a missing extra hides the back button.
        if (intent.getBooleanExtra("ARG_CAN_BACK", false)) {
            _binding.back.visibility = View.VISIBLE
            _binding.back.setOnClickListener(NavigationClickListener(12, this))
        }
        // Disabled before the observers and the stage load start; updateSubmitState at the end of
        // onCreate sets the real state.
        _binding.update.isEnabled = false
        _binding.update.setOnClickListener(RoutedClickListener(9, this))
        viewModel.basicModels.observe(this, LevelsCallback(1, this))
        viewModel.meUser.observe(this, MultiCallback(1, this))
        user = UserViewModel.getCurrentUser()?.copy()
        // Load the stages from k_2.d when set, else request them from the API
        val userViewModel = viewModel
        val cachedStages = k_2.d
        val emptyAction = Functions.EMPTY_ACTION
        val emptyConsumer = Functions.emptyConsumer<Throwable>()
        // Observable.just emits the cached value once and then completes. Otherwise
        // ProfileCallback(3) runs on each API item before the observer sees it, and the error and
        // completion side actions do nothing.
        val stagesSource = if (cachedStages != null) {
            Observable.just(cachedStages)
        } else {
            ObservableDoOnEach(ApiClient.service.getStages(), ProfileCallback(3), emptyConsumer, emptyAction, emptyAction)
        }
        // Items go to UserAccountHandler and errors to UserActionHandler; completion and
        // subscription are ignored.
        val stagesObserver = LambdaObserver(UserAccountHandler(userViewModel, 6), UserActionHandler(userViewModel, 7), emptyAction, Functions.emptyConsumer())
        stagesSource.subscribe(stagesObserver)
        // Stored in the view model's disposables so the subscription can be disposed along with
        // the others held there.
        userViewModel.disposables.add(stagesObserver)
        updateSubmitState()
    }

    override fun onBackPressed() {
        // Back presses are swallowed unless the same extra that shows the back button is true.
        if (intent.getBooleanExtra("ARG_CAN_BACK", false)) {
            super.onBackPressed()
        }
    }

    fun updateSubmitState() {
        // Comparing with true makes a null user count as false, for example user = null → null ==
        // true → false → disabled.
        _binding.update.isEnabled = user?.hasStage() == true
    }

}
