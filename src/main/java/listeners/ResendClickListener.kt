/*
 * Each click asks the fragment's view model for a fresh bind code, sent to the number fixed when
 * the listener was built.
 */
package listeners

import android.view.View
import com.evtano.learn.ui.me.BindMobileFragment

/** BindMobileFragment's "send again": asks for a new bind code for [mobile]. [kind] 3 is the only one built. */
class ResendClickListener(private val kind: Int, private val fragment: BindMobileFragment, private val mobile: String) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.sendBindCode(mobile)
    }
}
