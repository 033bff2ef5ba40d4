/*
 * Shows a form prefilled with the user from UserViewModel.getCurrentUser(). MobileTextWatcher
 * receives the binding, and the submit button starts disabled with an AdapterClickListener
 * attached. Results of verifyCodeResult on the activity-scoped UserViewModel go to a
 * CallbackDispatcher for as long as the view exists.
 */
package com.evtano.learn.ui.me

import app.account.MobileTextWatcher
import app.conversation.BaseFragment
import app.dispatch.CallbackDispatcher
import app.databinding.UserInfoBinding2 as FragmentChangeMobileBinding
import app.learn.viewmodel.UserViewModel
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import com.evtano.learn.R
import ui.clicklisteners.AdapterClickListener
import android.os.Bundle
import android.view.View

class ChangeMobileFragment : BaseFragment(R.layout.fragment_change_mobile) {

    /**
     * Scoped to the activity, so it is the same instance that the other fragments of that activity
     * use.
     */
    private val viewModel: UserViewModel by activityViewModels()

    var binding: FragmentChangeMobileBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ViewDataBinding.p0(view, R.layout.fragment_change_mobile, null) as FragmentChangeMobileBinding?
        binding?.let {
            // The watcher is given the whole binding.
            it.mobileInput.addTextChangedListener(MobileTextWatcher(it))

            it.submitButton.isEnabled = false
            it.submitButton.setOnClickListener(AdapterClickListener(6, this, it))

            it.user = UserViewModel.getCurrentUser()
        }

        // The observer is tied to viewLifecycleOwner and stops with the view.
        viewModel.verifyCodeResult.observe(viewLifecycleOwner, CallbackDispatcher(28, this))

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so they are not kept after the fragment's view is gone.
        binding = null
    }

    /** Ends the wait for the code request; a non-null message tells the user why it failed. */
    fun showError(message: String?) = hideLoading(message)
}
