/*
 * Logs a background Completable's error through ErrorLogger, with a label chosen from kind.
 */
package callbacks

import io.reactivex.rxjava3.functions.Consumer
import l8.ErrorLogger

/**
 * The error end of a Completable the view models run in the background; kind names the work:
 * 24 recording a card review in the local database (KnowledgeViewModel.recordCardReview).
 */
class CompletionCallback(private val kind: Int) : Consumer<Throwable> {
    /**
     * Kind 24 is labelled "recordCardReview". Any other kind, for example 7, is labelled
     * "completion 7".
     */
    override fun accept(error: Throwable) {
        ErrorLogger.log(error, if (kind == 24) "recordCardReview" else "completion $kind")
    }
}
