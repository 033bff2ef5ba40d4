/*
 * Moves Observable delivery to the Android main thread and publishes load states to a LiveData as
 * LoadResult objects. Every Observable helper, the extensions included, ends in observeOnMain.
 * Every LiveData helper ends in postResult. A change to either of those two reaches all of its
 * aliases.
 */
package app.util

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.conversation.LoadResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

/**
 * Rx and LiveData helpers of the view models and screens: a request subscribed on a worker
 * scheduler is observed on the main thread, and a load state is posted to a LiveData as a
 * LoadResult. The same helpers are called under several names (applySchedulers, decorate, wrap, postState, update ...).
 */
object RxUtils {

    /** Delivers the source's items on the main thread. */
    @JvmStatic
    fun <T : Any> observeOnMain(source: Observable<T>): Observable<T> =
        source.observeOn(AndroidSchedulers.mainThread())

    /**
     * Only observes on the main thread; the source is otherwise passed through unchanged.
     */
    @JvmStatic
    fun <T : Any> applySchedulers(source: Observable<T>): Observable<T> = observeOnMain(source)

    /**
     * Same as observeOnMain; nothing else is added to the source.
     */
    @JvmStatic
    fun <T : Any> applyRetry(source: Observable<T>): Observable<T> = observeOnMain(source)

    @JvmStatic
    fun <T : Any> prepare(source: Observable<T>): Observable<T> = observeOnMain(source)

    @JvmStatic
    fun <T : Any> decorate(source: Observable<T>): Observable<T> = observeOnMain(source)

    @JvmStatic
    fun <T : Any> wrap(source: Observable<T>): Observable<T> = observeOnMain(source)

    /**
     * Sets LoadResult(status, data, message) on the LiveData: at once on the main thread, else
     * posted to it.
     */
    @JvmStatic
    fun postResult(status: Int, data: Any?, message: String?, liveData: MutableLiveData<*>) {
        // The cast drops the element type, so callers must pass a LiveData whose observers expect
        // a LoadResult.
        @Suppress("UNCHECKED_CAST")
        val target = liveData as MutableLiveData<Any?>
        val result = LoadResult(status, data, message)
        // setValue may only run on the main thread. From any other thread, postValue hands the
        // value over later, and of several posts made before then only the last is delivered.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            target.value = result
        } else {
            target.postValue(result)
        }
    }

    /**
     * postState, post, update and publish all forward their arguments unchanged to postResult.
     */
    @JvmStatic
    fun postState(status: Int, data: Any?, message: String?, liveData: MutableLiveData<*>) =
        postResult(status, data, message, liveData)

    @JvmStatic
    fun post(status: Int, data: Any?, message: String?, liveData: MutableLiveData<*>) =
        postResult(status, data, message, liveData)

    @JvmStatic
    fun update(status: Int, data: Any?, message: String?, liveData: MutableLiveData<*>) =
        postResult(status, data, message, liveData)

    @JvmStatic
    fun publish(status: Int, data: Any?, message: String?, liveData: MutableLiveData<*>) =
        postResult(status, data, message, liveData)
}

/** Delivers the items on the main thread (after a subscribeOn of the caller). */
fun <T : Any> Observable<T>.applySchedulers(): Observable<T> = RxUtils.observeOnMain(this)

/**
 * Extension form of RxUtils.observeOnMain.
 */
fun <T : Any> Observable<T>.observeOnMain(): Observable<T> = RxUtils.observeOnMain(this)
