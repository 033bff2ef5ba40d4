/*
 * The kind is chosen at construction, and only 25 is handled, logged under the downloadAudio tag.
 * Any other kind throws IllegalArgumentException when an error arrives.
 */
package app.media

import io.reactivex.rxjava3.functions.Consumer
import l8.ErrorLogger

/** Error ends of media streams, built as MediaErrorHandler(kind); 25 a failed audio download, logged. */
class MediaErrorHandler(private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        when (kind) {
            25 -> ErrorLogger.log(error, "downloadAudio")
            else -> throw IllegalArgumentException("MediaErrorHandler: no handler of kind $kind")
        }
    }
}
