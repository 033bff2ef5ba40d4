/*
 * When its dialog button is clicked, builds an install download URL from the two keys and shows a
 * non-cancelable horizontal progress dialog. It then starts a download into a file in the external
 * cache directory. The work runs in a deferred source wrapped by the owner's lifecycle binding and
 * subscribed on the io scheduler. Its observer joins the owner's disposables, which the owner
 * clears in onDestroy.
 */
package app.home

import android.app.ProgressDialog
import android.content.DialogInterface
import app.action.CallbackDispatcher
import app.action.TaskRouter
import app.media.ComponentFactory as ErrorHandler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver as CallbackObserver
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate as DeferredSource
import io.reactivex.rxjava3.schedulers.Schedulers
import com.evtano.learn.R
import network.ApiClient
import java.io.File
import app.util.RxUtils as NumberFormatter

class DownloadClickListener(
    val owner: UpdateCheckActivity,
    val apiKey: String,
    val appKey: String
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        val downloadUrl =
            ApiClient.webUrl("https://www.xcxwo.com/apiv2/app/install?_api_key=$apiKey&appKey=$appKey")

        // The dialog cannot be dismissed by back or outside touch, so it stays up until the
        // observer side closes it; max 100 puts progress on a 0–100 scale.
        val progressDialog = ProgressDialog(owner.requireContext()).apply {
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setTitle(R.string.downloading)
            max = 100
        }

        // The name comes from the URL's hashCode, so the same keys always map to the same cache
        // file and a new download overwrites it.
        val targetFile = File(
            owner.requireContext().externalCacheDir,
            "file-${downloadUrl.hashCode()}"
        )

        // The subscribe logic is built with the target file and the URL; nothing runs until
        // subscribe below.
        val source = DeferredSource<Any>(CallbackDispatcher(7, targetFile, downloadUrl) as io.reactivex.rxjava3.core.ObservableOnSubscribe<Any>)

        val observable = NumberFormatter.applySchedulers(
            Observable.wrap(
                owner.bindToLifecycle<Any>()
                    .apply(source)
            ).subscribeOn(Schedulers.io())
        )
        val observer = CallbackObserver(
            TaskRouter(progressDialog, owner, targetFile, 2),
            ErrorHandler(27),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        // Subscribe first, then register the observer so disposing the owner's bag cancels an
        // in-flight download.
        observable.subscribe(observer)
        owner.disposables.add(observer)
    }
}
