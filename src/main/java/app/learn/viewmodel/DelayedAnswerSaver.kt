/*
 * On each subscription, saves the given batch answer for the user and exam through
 * AppState.saveBatchAnswer; this code emits no items, completion or error to the emitter.
 */
package app.learn.viewmodel

import com.evtano.learn.model.BatchUserAnswer
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import app.util.AppState
import io.reactivex.rxjava3.core.ObservableEmitter

class DelayedAnswerSaver(
    @JvmField val userId: Long,
    @JvmField val examId: Long,
    @JvmField val answer: BatchUserAnswer
) : ObservableOnSubscribe<BatchUserAnswer> {
    override fun subscribe(emitter: ObservableEmitter<BatchUserAnswer>) {
        AppState.saveBatchAnswer(userId, examId, answer)
    }
}
