/*
 * Opens a settings sub-screen on click, choosing it by the type given at construction.
 */
package app.account

import android.content.Intent
import android.view.View
import com.evtano.learn.ui.me.AboutActivity
import com.evtano.learn.ui.me.AccountManageActivity
import com.evtano.learn.ui.me.SettingActivity

class SettingItemClick(private val activity: SettingActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Type 0 opens account management; every other value, including negative ones, opens the
        // about screen.
        when (type) {
            0 -> {
                activity.startActivity(Intent(activity, AccountManageActivity::class.java))
            }
            else -> {
                activity.startActivity(Intent(activity, AboutActivity::class.java))
            }
        }

    }
}
