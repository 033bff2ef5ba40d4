/*
 * Dialog button listener shared by several fragments, with the action chosen by the type given at
 * construction. The owner must be the fragment class that type expects, because each branch casts
 * it and a mismatch throws ClassCastException. The button index is ignored, so any button this is
 * attached to runs the same action.
 */
package app.exam.ui

import android.content.DialogInterface
import android.content.Intent
import app.account.MeFragment
import app.auth.AuthStore
import app.conversation.BaseFragment
import app.taltelix.TalteLixDetailFragment
import app.navigation.navigateBack
import app.util.AppState
import app.util.KeyValueStore as Prefs
import com.evtano.learn.ui.exam.AnswerSheetFragment
import com.evtano.learn.ui.exam.ExamFragment
import com.evtano.learn.ui.me.AccountManageActivity

class ExamDialogClickListener(private val owner: BaseFragment, private val type: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (type) {
            0 -> {
                owner as AnswerSheetFragment
                owner.activity?.intent?.let {
                    // The ARG_ID extra, defaulting to 0, goes to submit; without an activity or
                    // intent nothing happens.
                    val id = it.getLongExtra("ARG_ID", 0L)
                    owner.viewModel.submit(id)
                }
            }
            1 -> {
                owner as ExamFragment
                owner.navigateBack()
            }
            2 -> {
                owner as MeFragment
                // log out: drop the cached session and the stored token
                AuthStore.session = null
                Prefs.getInstance().remove("token")
                // State is cleared before launching, so the account screen opens with no session
                // or token; with no context the state is still cleared but nothing starts.
                AppState.reset()
                owner.context?.let {
                    owner.startActivity(Intent(it, AccountManageActivity::class.java))
                }
            }
            else -> {
                owner as TalteLixDetailFragment
                owner.activity?.finish()
            }
        }
    }
}
