/*
 * Click handler that navigates up from the verification fragment, using the object that k_2.r
 * returns for that fragment.
 */
package app.account

import android.view.View
import androidx.activity.k_2
import com.evtano.learn.ui.me.VerifyMobileFragment

class NavigateBackClick(private val fragment: VerifyMobileFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        k_2.r(fragment).navigateUp()
    }
}
