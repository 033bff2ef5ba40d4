/*
 * Download callback that turns progress into items for one observable.
 */
package home

import io.reactivex.rxjava3.core.ObservableEmitter
import java.io.File
import net.HttpUtils

/**
 * Hands a download's progress to the update dialog's observer (TaskRouter) as it reads it: 0 at the
 * start, then the percent gained since the last report, 100 once the file is written, or the
 * failure itself.
 */
class EmitterDownloadCallback(emitter: ObservableEmitter<*>) : HttpUtils.Callback {
    /**
     * The items are both numbers and a Throwable, so the emitter is used untyped.
     */
    @Suppress("UNCHECKED_CAST")
    private val emitter = emitter as ObservableEmitter<Any>
    private var reported = 0

    override fun onStart() = emitter.onNext(0)

    override fun onProgress(percent: Int) {
        // Capped at 99, so 100 comes only from onFinish. For example, reports of 40, 35 and 100
        // emit 40, then nothing, then 59.
        val gained = percent.coerceAtMost(99) - reported
        if (gained > 0) {
            reported += gained
            emitter.onNext(gained)
        }
    }

    override fun onFinish(file: File) {
        emitter.onNext(100)
        emitter.onComplete()
    }

    /**
     * The error goes out as an item rather than through onError, and the stream then completes
     * normally.
     */
    override fun onFail(e: Throwable) {
        emitter.onNext(e)
        emitter.onComplete()
    }
}
