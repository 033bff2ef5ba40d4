/*
 * Observes the bind code request as a LiveData observer and, as an Rx Action, resets the hint text
 * when the countdown completes; MultiCallback kind 0 disables that text when the countdown starts.
 */
package app.account

import androidx.lifecycle.Observer
import app.conversation.LoadResult
import app.learn.viewmodel.SingleEvent
import com.evtano.learn.R
import com.evtano.learn.ui.me.BindMobileFragment
import io.reactivex.rxjava3.functions.Action

/**
 * BindMobileFragment's new bind code (verifyCodeResult): sent, the countdown starts again. As the
 * countdown's end, the "send again" text can be tapped again.
 */
class BindMobileResultObserver(private val fragment: BindMobileFragment) : Observer<Any?>, Action {
    override fun onChanged(value: Any?) {
        // A null event or null content returns without touching the screen.
        val result = (value as SingleEvent<*>?)?.getContentIfNotHandled() as LoadResult<*>? ?: return
        when (result.loadStatus) {
            1 -> fragment.showWaiting()
            4 -> {
                fragment.hideWaiting(null)
                // The countdown starts only after a successful send.
                fragment.startCountdown()
            }
            else -> fragment.hideWaiting(result.message)
        }
    }

    override fun run() {
        fragment.binding?.hintText?.apply {
            setText(R.string.get_sms_code)
            isEnabled = true
        }
    }
}
