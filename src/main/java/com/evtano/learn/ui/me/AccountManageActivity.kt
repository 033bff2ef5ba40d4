/*
 * Lists the saved accounts. Each time loadSignInUsers (run in onResume) delivers a list, the
 * observer fills the adapter and rebinds the row and remove-button listeners to the adapter's
 * data. removeUser then takes a row out by its position. The footer is inflated here and handed to
 * a posted DelayedRunnable.
 */
package com.evtano.learn.ui.me

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.action.SwitchCallback
import app.callbacks.TaggedDispatcher
import app.conversation.BaseActivity
import app.databinding.RecyclerBinding
import app.fragment2.DelayedRunnable
import app.learn.viewmodel.UserViewModel
import com.evtano.learn.R
import com.evtano.learn.model.User
import ui.click.RoutedClickListener
import app.action.CallbackDispatcher as ActionDispatcher

/**
 * The saved accounts (SIGN_IN_USERS): a tap switches to one, its remove button drops it, the
 * footer adds one through sign-in.
 */
class AccountManageActivity : BaseActivity() {
    lateinit var _binding: RecyclerBinding
    val _adapter = AccountAdapter()
    val viewModel by ViewModelLazy(
        UserViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_account_manage)
        _binding.recyclerView.layoutManager = LinearLayoutManager(this)
        _binding.recyclerView.adapter = _adapter
        // Inflated with the list as parent to get its layout params, but not attached to it.
        val footer = layoutInflater.inflate(R.layout.item_account_footer, _binding.recyclerView, false)
        footer.findViewById<android.view.View>(R.id.nickname).setOnClickListener(RoutedClickListener(6, this))
        _binding.recyclerView.post(DelayedRunnable(13, this, footer))
        viewModel.signInUsers.observe(this) { users ->
            val list = users.orEmpty().filterNotNull()
            _adapter.setList(list)
            // the adapter's own list, so the positions stay right once a row is removed
            _adapter.setOnItemClickListener(SwitchCallback(12, this, _adapter.data))
            _adapter.setOnItemChildClickListener(ActionDispatcher(18, this, _adapter.data))
        }
        viewModel.accentResult.observe(this, TaggedDispatcher(23, this))
    }

    override fun onResume() {
        super.onResume()
        // Read again on each return, so an account added through sign-in shows at once.
        viewModel.loadSignInUsers()
    }

    /** Drops a removed account from the list shown. */
    fun removeUser(user: User, position: Int) {
        // position is the row's index in the adapter. removeAt removes it from the adapter's data
        // and updates the list.
        _adapter.removeAt(position)
    }
}
