/*
 * Applies a fixed pair of schedulers to any Observable: the work runs on the first, and items
 * reach subscribers on the second.
 */
package app.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

/** Subscribes a source on one scheduler and delivers its items on another. */
class SchedulingTransformer private constructor(
    private val subscribeOn: Scheduler,
    private val observeOn: Scheduler
) {
    fun <T : Any> transform(upstream: Observable<T>): Observable<T> =
        upstream.subscribeOn(subscribeOn).observeOn(observeOn)

    companion object {
        // create is the only way to build one, since the constructor is private.
        @JvmStatic
        fun create(subscribeOn: Scheduler, observeOn: Scheduler) = SchedulingTransformer(subscribeOn, observeOn)
    }
}
