/*
 * Hosts sign-in in a navigation fragment. It sets the sign-in graph on the nav host's controller
 * and observes the view model's bindUser with a TaggedDispatcher.
 */
package com.evtano.learn.ui.me

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.NavHostFragment
import app.conversation.BaseActivity
import com.evtano.learn.R
import app.callbacks.TaggedDispatcher
import app.learn.viewmodel.UserViewModel

class SignInActivity : BaseActivity() {
    private val viewModel by ViewModelLazy(
        UserViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_navigation)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host)
        // If the found fragment is missing or not a NavHostFragment, no graph is set and the
        // container stays empty.
        if (navHostFragment is NavHostFragment) {
            val navController = navHostFragment.navController
            val graph = navController.navInflater.inflate(R.navigation.nav_sign_in)
            navController.setGraph(graph, null)
        }
        viewModel.run {
            // Both arguments name the activity explicitly, because inside run the receiver `this`
            // is the view model.
            bindUser.observe( this@SignInActivity, TaggedDispatcher(25, this@SignInActivity))

        }
    }
}
