/*
 * The stream emits no items. Kind 22 logs a freshly built exception, which is never thrown, and
 * completes. Any other kind throws from subscribe, which Flowable.create turns into an error
 * signal.
 */
package app.media

import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.FlowableOnSubscribe
import l8.ErrorLogger

/**
 * Sources of the debug screen's work, built as MediaSource(kind); 22 the test button: writes a
 * test entry to the error log (to check the logcat and file logs) and completes.
 */
class MediaSource(private val kind: Int) : FlowableOnSubscribe<Any> {
    override fun subscribe(emitter: FlowableEmitter<Any>) {
        if (kind != 22) throw IllegalArgumentException("MediaSource: no source of kind $kind")
        ErrorLogger.log(IllegalStateException("debug screen test"), "DebugTest")
        emitter.onComplete()
    }
}
