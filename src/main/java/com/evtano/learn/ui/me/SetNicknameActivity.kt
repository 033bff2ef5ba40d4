/*
 * Edits the user's nickname. The save button starts disabled, and a text watcher and a meUser
 * observer are attached to this activity. If a current user exists, its nickname is kept in the
 * nickname field and the user is bound to the layout.
 */
package com.evtano.learn.ui.me

import app.account.MultiCallback
import app.account.NicknameTextWatcher
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import app.conversation.BaseActivity
import ui.click.ActionClickListener
import com.evtano.learn.R
import app.databinding.UserEditBinding
import app.learn.viewmodel.UserViewModel

class SetNicknameActivity : BaseActivity() {
    lateinit var _binding: UserEditBinding
    val viewModel by ViewModelLazy(
        UserViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        {defaultViewModelCreationExtras}
    )
    /**
     * Null when there is no current user at creation.
     */
    var nickname: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableUpNavigation()
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_set_nickname)
        // Disabled before the text watcher is attached, so the button starts off regardless of the
        // bound user.
        _binding.mSaveButton.isEnabled = false
        _binding.mSaveButton.setOnClickListener(ActionClickListener(8, this))
        _binding.mInput.addTextChangedListener(NicknameTextWatcher(this))
        viewModel.meUser.observe(this, MultiCallback(2, this))
        UserViewModel.getCurrentUser()?.also{
            nickname = it.nickname
            _binding.setUser(it)
        }
    }
}
