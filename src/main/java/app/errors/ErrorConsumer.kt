/*
 * Passes each error to ErrorLogger with "ErrorConsumer " plus the kind, such as "ErrorConsumer
 * 20"; the error goes no further.
 */
package app.errors

import io.reactivex.rxjava3.functions.Consumer
import l8.ErrorLogger

/**
 * The error end of a small Rx chain that has no screen state to update: the error is logged under
 * the chain's kind (1 loading a draft's images, 20 adding one card, 21 adding a page of cards).
 */
class ErrorConsumer(private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        ErrorLogger.log(error, "ErrorConsumer $kind")
    }
}
