/*
 * Base activity that drives a single loading dialog through a debounced Rx stream and routes key
 * and touch events to its fragments. showLoading, hideLoading and their aliases push (show,
 * message) pairs into an emitter that is created in onCreate, so none of them may be called before
 * onCreate has run. Only the last pair in a burst reaches the main-thread subscriber. The
 * subscriber dismisses any current dialog, then either shows a new one or passes on a closing
 * message. Key events go depth-first through visible BaseFragments until one handles them.
 */
package app.conversation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.evtano.learn.R
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

abstract class BaseActivity : RxAppCompatActivity() {

    companion object {
        const val STATE_IDLE = 0

        fun showWaiting(activity: BaseActivity) {
            val msg = activity.getString(com.evtano.learn.R.string.waiting)
            activity.showLoading(msg)
        }

        fun showLoading(activity: BaseActivity) = showWaiting(activity)

        /**
         * Walks the fragment tree depth-first, sharing one handled flag across all recursion
         * levels. A visible BaseFragment is asked only while nothing has handled the event yet.
         * Children are searched even when their parent is hidden, and once the flag is set no
         * further fragment is asked.
         */
        fun dispatchKeyToFragments(
            handled: Ref.BooleanRef,
            event: KeyEvent,
            list: List<Fragment>
        ) {
            for (fragment in list) {
                if (!handled.element && fragment.isVisible) {
                    if (fragment is BaseFragment) {
                        handled.element = handled.element || fragment.handleKeyEvent(event)
                    }
                }
                if (!handled.element) {
                    val childFragments = fragment.childFragmentManager.fragments
                    dispatchKeyToFragments(handled, event, childFragments)
                }
            }
        }
    }

    /**
     * Holds the shown dialog weakly. It is cleared on every delivered state and set again only
     * when a new dialog shows.
     */
    var weakListener: WeakReference<LoadingDialog>? = null
    val loadingDialogRef get() = weakListener
    /**
     * Assigned when the stream is subscribed in onCreate; because it is lateinit, reading it
     * earlier throws.
     */
    private lateinit var _loadingEmitter: ObservableEmitter<Pair<Boolean, String?>>
    private var upEnabled = false

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WeakReference(this)
        // Loading state changes arrive as (show, message) pairs
        Observable.create<Pair<Boolean, String?>> { _loadingEmitter = it }
            .debounce(300, TimeUnit.MILLISECONDS)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { state ->
                    weakListener?.get()?.dismissAllowingStateLoss()
                    // Any earlier dialog is dismissed and forgotten before each state, so at most
                    // one is tracked. Because of the 300 ms debounce, a show followed by a hide
                    // within that window delivers only the hide. Example: showLoading at 0 ms and
                    // hideLoading at 100 ms produce one hide at about 400 ms and no dialog.
                    weakListener = null
                    if (state.first) {
                        val dialog = LoadingDialog(state.second)
                        // If show throws IllegalStateException, the error is printed and the
                        // dialog stays untracked.
                        try {
                            dialog.show(supportFragmentManager, "loading")
                            weakListener = WeakReference(dialog)
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                    } else if (!state.second.isNullOrEmpty()) {
                        // The message a finished request ends with (an error or a success)
                        androidx.activity.k_2.k0(this, state.second)
                    }
                },
                { tag ->
                    tag.printStackTrace()
                })
    }

    fun enableUpNavigation() {
        upEnabled = true
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The pair is delivered only if no other pair follows within 300 ms.
     */
    fun showLoading(msg: String) {
        _loadingEmitter.onNext(Pair(true, msg))
    }

    fun hideLoading(s: String?) {
        _loadingEmitter.onNext(Pair(false, s))
    }

    fun showWaiting() = showWaiting(this)

    fun hideWaiting(s: String?) = hideLoading(s)

    fun finishLoading(s: String?) = hideLoading(s)

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val handled = Ref.BooleanRef()
        val list = supportFragmentManager.fragments
        dispatchKeyToFragments(handled, event, list)
        // Falls back to normal activity dispatch only when no fragment claimed the event.
        return if (handled.element) true else super.dispatchKeyEvent(event)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()

        for (f in supportFragmentManager.fragments) {
            if (f.isVisible) {
                var fragment = f
                // For a NavHostFragment, only its first child fragment is notified, not the host
                // itself.
                if (f is NavHostFragment) {
                    fragment = f.childFragmentManager.fragments[0]
                }
                if (fragment is BaseFragment) {
                    fragment.onUserInteraction()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Queues a hide with no message, so no dialog outlives the stopped screen and no extra
        // message is shown.
        hideLoading(null)
    }

    override fun onSupportNavigateUp(): Boolean {
        // With up navigation enabled, Up is treated as Back through the back dispatcher, so any
        // registered back callbacks run.
        return if (upEnabled) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onSupportNavigateUp()
        }
    }
    

    /** Ends any loading shown and shows [msg] (when there is one). */
    fun showMessage(msg: String?) = hideLoading(msg)
}
