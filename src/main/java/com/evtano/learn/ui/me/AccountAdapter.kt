/*
 * Binds each saved User to item_account, marking the one whose id matches the signed-in user's.
 */
package com.evtano.learn.ui.me

import app.databinding.UserInfoBinding
import app.learn.viewmodel.UserViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evtano.learn.R
import com.evtano.learn.model.User

/** The saved accounts of AccountManageActivity: the signed-in one is marked, each can be removed. */
class AccountAdapter : BaseQuickAdapter<User, BaseDataBindingHolder<UserInfoBinding>>(R.layout.item_account) {
    init {
        // Registered so that taps on a row's remove button reach the child click listener.
        addChildClickViewIds(R.id.remove)
    }

    override fun convert(holder: BaseDataBindingHolder<UserInfoBinding>, item: User) {
        holder.dataBinding?.run {
            setUser(item)
            setSelected(item.id == UserViewModel.getCurrentUser()?.id)
            setShowAction(true)
            // Applies the bindings now, during this bind pass, rather than on the next frame.
            executePendingBindings()
        }
    }
}
