/*
 * Acts as a plain (View) -> Unit click handler that opens the web screen with a fixed
 * account-deletion page, titled by the destroy_account string, from the given fragment.
 */
package app.account

import android.view.View
import com.evtano.learn.R
import com.evtano.learn.ui.common.WebActivity
import com.evtano.learn.ui.me.CurrentMobileFragment

class DestroyAccountClick(val fragment: CurrentMobileFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        WebActivity.newIntent(
            fragment.requireContext(),
            "https://www.studyapp.example/destory.html",
            fragment.getString(R.string.destroy_account)
        ).let { fragment.startActivity(it) }
    }

}
