/*
 * Click handler that finishes the fragment's host activity, and does nothing when the fragment has
 * no activity.
 */
package app.account

import android.view.View
import com.evtano.learn.ui.me.MobileSignInFragment

class FinishActivityOnClick(private val fragment: MobileSignInFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.activity?.finish()
    }
}
