/*
 * Base fragment whose loading helpers forward to the host activity, and do nothing when that host
 * is not a BaseActivity. handleKeyEvent and onUserInteraction are hooks that BaseActivity calls on
 * visible fragments. By default, they claim no key and ignore touches.
 */
package app.conversation

import android.view.KeyEvent
import androidx.navigation.fragment.findNavController
import com.evtano.learn.R
import com.trello.rxlifecycle4.components.support.RxFragment

abstract class BaseFragment : RxFragment {
    
    
    /**
     * Pops the navigation back stack. If nothing could be popped, or finding or using the
     * controller throws, the host activity is finished instead.
     */
    fun finishIfNotReady() {
        try {
            val result = findNavController().popBackStack()
            if (!result) {
                activity?.finish()
            }
        } catch (e: Exception) {
            activity?.finish()
        }
    }
    
    companion object {
        fun showWaiting(fragment: BaseFragment) {
            val msg = fragment.getString(R.string.waiting)
            if (fragment.activity is BaseActivity) {
                (fragment.activity as BaseActivity).showLoading(msg)
            }
        }

        fun showLoading(fragment: BaseFragment) = showWaiting(fragment)
    }
    
    fun hideLoading(msg: String?) {
        if (activity is BaseActivity) {
            (activity as BaseActivity).hideLoading(msg)
        }
        return
    }

    fun showWaiting() = showWaiting(this)

    fun hideWaiting(msg: String?) = hideLoading(msg)

    fun stopLoading(msg: String?) = hideLoading(msg)
    
    constructor() : super()
    
    constructor(layoutId: Int)  : super(layoutId)

    override fun onStop() {
        super.onStop()
        // Mirrors the activity: a stopped fragment always queues a hide with no message.
        hideLoading(null)
    }

    open fun handleKeyEvent(event: KeyEvent?): Boolean {
        return false
    }

    open fun onUserInteraction() {}

    

    /** Ends any loading shown and shows [msg] (when there is one). */
    fun showMessage(msg: String?) = hideLoading(msg)
}
