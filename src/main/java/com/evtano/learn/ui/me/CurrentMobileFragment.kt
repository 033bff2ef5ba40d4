/*
 * Shows the current user from UserViewModel.getCurrentUser() with two actions. Cancel gets a
 * RoutedClickListener, and confirm is routed through ViewClickUtils.onClick to
 * DestroyAccountClick. No LiveData is observed here, so the screen shows the user value read once
 * when the view is created.
 */
package com.evtano.learn.ui.me

import app.account.DestroyAccountClick
import app.conversation.BaseFragment
import app.databinding.UserActionBinding as FragmentCurrentMobileBinding
import app.learn.viewmodel.UserViewModel
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import com.evtano.learn.R
import ui.click.RoutedClickListener
import ui.richtext.ViewClickUtils
import android.os.Bundle
import android.view.View

class CurrentMobileFragment : BaseFragment(R.layout.fragment_current_mobile) {

    private val viewModel: UserViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is kept only as a local, so the fragment holds no reference to it after
        // setup.
        val binding = ViewDataBinding.p0(view, R.layout.fragment_current_mobile, null) as FragmentCurrentMobileBinding?
        binding?.run {
            cancel.setOnClickListener(RoutedClickListener(8, this@CurrentMobileFragment))
            user = UserViewModel.getCurrentUser()
            ViewClickUtils.onClick(confirm, DestroyAccountClick(this@CurrentMobileFragment))
        }
    }

    override fun onDestroyView() {
        // Nothing to release here, because no binding or observer is stored in a field.
        super.onDestroyView()
    }

}
