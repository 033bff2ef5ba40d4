package app.learn.viewmodel

import com.evtano.learn.model.BatchUserAnswer
import m9.j_2
import store.AppState
import x9.e

/**
 * Saves the batch answer as a side effect of subscription; nothing is emitted to the emitter.
 */
class DelayedAnswerSaver(
    @JvmField val userId: Long,
    @JvmField val examId: Long,
    @JvmField val answer: BatchUserAnswer
) : j_2<BatchUserAnswer> {
    override fun a(emitter: e.a_2<BatchUserAnswer>) {
        AppState.saveBatchAnswer(userId, examId, answer)
    }
}
