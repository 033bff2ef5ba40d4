/*
 * Settles a CallbackToFutureAdapter completer when a job ends: success only requires that the
 * future is already done, a CancellationException cancels it, and any other error sets its cause
 * or itself.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package work

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import java.util.concurrent.CancellationException

class FutureCompletionCallback(
    private val completer: Completer<Any>
) : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        if (t == null) {
            require(completer.future.isDone)
        } else {
            if (t is CancellationException) {
                completer.setCancelled()
            } else {
                completer.setException(t.cause ?: t)
            }
        }
    }
}
