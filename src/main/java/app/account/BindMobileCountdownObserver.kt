/*
 * Serves both as the Rx consumer of the countdown ticks and as the LiveData observer of the bind
 * result, sharing the fragment given at construction.
 */
package app.account

import androidx.lifecycle.Observer
import app.conversation.LoadResult
import com.evtano.learn.R
import com.evtano.learn.ui.me.BindMobileFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * BindMobileFragment's countdown ticks (the seconds left on the "send again" text) and its bind
 * result (updateResult): bound, the mobile screens close.
 */
class BindMobileCountdownObserver(private val fragment: BindMobileFragment) : Observer<Any?>, Consumer<Any> {
    override fun accept(value: Any) {
        // The tick is the elapsed count: 0 shows "60s" and 59 shows "1s"; a value that is not a
        // Long throws.
        fragment.binding?.hintText?.text = "${60L - value as Long}s"
    }

    override fun onChanged(value: Any?) {
        val result = value as LoadResult<*>? ?: return
        // Status 4 reports success and closes the activity; any status other than 1 and 4 hides
        // the wait with the result's message.
        when (result.loadStatus) {
            1 -> fragment.showWaiting()
            4 -> {
                fragment.hideWaiting(fragment.getString(R.string.update_successful))
                fragment.activity?.finish()
            }
            else -> fragment.hideWaiting(result.message)
        }
    }
}
