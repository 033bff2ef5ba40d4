/*
 * A launcher that sets no layout of its own. It observes the saved sign-in users, then asks the
 * view model to load them, and the kind-10 dispatcher acts on the result.
 */
package com.evtano.learn.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import app.conversation.BaseActivity
import app.dispatch.CallbackDispatcher
import app.learn.viewmodel.UserViewModel

/**
 * The launcher: reads the saved accounts and hands on (CallbackDispatcher kind 10) to sign-in when
 * there are none, else to the account list, then finishes.
 */
class WelcomeActivity : BaseActivity() {
    /**
     * Scoped to this activity's ViewModelStore.
     */
    private val viewModel by ViewModelLazy(
        UserViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observing with this activity as owner ties delivery to its lifecycle.
        viewModel.signInUsers.observe(this, CallbackDispatcher(10, this))
        viewModel.loadSignInUsers()
    }
}
