/*
 * On resume, asks the server for app info at most once an hour, and only while no update dialog is
 * showing. The keys come from string resources, and the response goes to UpdateCheckCallback. The
 * last-check time lives in a key-value store and is reset to 0 in onCreate, so the first resume
 * after creation always checks. Subscriptions, including downloads started by
 * DownloadClickListener, are held in disposables and cleared in onDestroy.
 */
package app.home

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.action.UpdateCheckCallback
import network.ApiClient
import app.conversation.BaseFragment
import app.util.KeyValueStore
import app.media.ComponentFactory
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver as CallbackObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util.StringUtils
import com.evtano.learn.R
import com.evtano.learn.model.AppResponse
import app.util.RxUtils as NumberFormatter

class UpdateCheckActivity : BaseFragment() {

    /**
     * Checked on resume so a showing dialog suppresses another check.
     */
    var updateDialog: AlertDialog? = null
    val disposables = DisposableBag()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reset the last check time.
        KeyValueStore.getInstance().preferences
            .edit()
            .putLong("CHECK_UPDATE_TIME", 0L)
            .apply()
    }

    override fun onResume() {
        super.onResume()
        // Throttle update checks to once per hour.
        val lastCheck = KeyValueStore.getInstance().preferences
            .getLong("CHECK_UPDATE_TIME", -1L)
        // Example: after the reset, lastCheck is 0, so the elapsed time is the full epoch time,
        // far above 3,600,000 ms; the -1 default for a missing key also passes.
        if (System.currentTimeMillis() - lastCheck > 3600000L
            && updateDialog?.isShowing != true
        ) {
            val apiKey = getString(R.string.pgyer_api_key)
            val appKey = getString(R.string.pgyer_app_key)
            // Without both keys no request is made.
            if (StringUtils.isEmpty(apiKey) || StringUtils.isEmpty(appKey)) return

            // The lifecycle binding ends the stream with this fragment even before onDestroy
            // clears the bag.
            val observable = Observable.wrap(
                bindToLifecycle<AppResponse>()
                    .apply(
                        NumberFormatter.applySchedulers(
                            ApiClient.service
                                .getAppInfo(apiKey, appKey)
                                .subscribeOn(Schedulers.io())
                        )
                    )
            )
            val observer = CallbackObserver(
                UpdateCheckCallback(this, apiKey, appKey),
                ComponentFactory(20),
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
            observable.subscribe(observer)
            disposables.add(observer)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every held subscription but leaves the bag usable.
        disposables.clear()
    }
}
