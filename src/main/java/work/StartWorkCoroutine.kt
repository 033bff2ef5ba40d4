@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package work

import androidx.work.CoroutineWorker

class StartWorkCoroutine(
    private val worker: CoroutineWorker
) {
    // Completes the worker's future with the work result, or with the failure.
    suspend fun run() {
        // Catching Throwable means no failure leaves the worker's future without an outcome.
        try {
            worker.future.set(worker.doWork())
        } catch (throwable: Throwable) {
            worker.future.setException(throwable)
        }
    }
}
