/*
 * A Runnable whose mode picks between two jobs. Mode 0 plays the record at the position k_2.x
 * returns for the adapter's items. Any other mode totals the word scores from each record's
 * RepeatResult, writes them into userRepeat, and sends them with the elapsed time to finishRepeat.
 * The request runs on the io scheduler, and its subscribe, next and error steps are routed to the
 * repeat view model with codes 10, 9 and 10.
 */
package app.repeat

import com.evtano.learn.model.RepeatStat
import com.evtano.learn.ui.lesson.RepeatActivity
import app.learn.viewmodel.ChatResponseHandler as ErrorConsumer
import app.learn.viewmodel.ConversationCallback as NextConsumer
import app.learn.viewmodel.ChatResultHandler as SubscribeConsumer
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle
import network.ApiClient

class RepeatTask(private val activity: RepeatActivity, private val mode: Int) : Runnable {
    override fun run() {
        if (mode == 0) {
            activity.playRecordAt(androidx.activity.k_2.x(activity.adapter.b))
        } else {
            // Returns early on a destroyed activity, so no request starts for a screen that is
            // gone.
            if (activity.isDestroyed) {
                return
            }
            val records = activity.records
            val adapter = activity.adapter
            // When the records are missing or their count differs from the adapter's, nothing is
            // totalled and the screen moves on to the next record instead.
            if (records == null || adapter.itemCount != records.size) {
                activity.skipToNextRecord()
                return
            }
            var repeatCorrect = 0
            var repeatCount = 0
            var scoreCount = 0
            var repeatScore = 0f
            // Records without a RepeatResult are skipped, adding neither words nor score.
            for (record in adapter.b) {
                if (record.repeatResult != null) {
                    val result = record.repeatResult!!
                    repeatCorrect += result.matchIndexes.size
                    repeatCount += result.wordCount
                    scoreCount++
                    repeatScore += result.evaluateScore
                }
            }
            // Takes the mean over scored records: scores 80 and 60 give 140 / 2 = 70. With no
            // scored records the divisor is 1 and the score stays 0.
            repeatScore /= if (scoreCount >= 1) scoreCount else 1
            activity.userRepeat?.run {
                correctWordCount = repeatCorrect
                totalWordCount = repeatCount
                score = repeatScore
            }
            val repeat = activity.repeatViewModel
            // The elapsed time sent is lastTick, which RepeatCallback advances by 1000 ms per
            // tick.
            val stat = RepeatStat(activity.lastTick, repeatCorrect, repeatCount, repeatScore)
            val request = ApiClient.service.finishRepeat(activity.argId, activity.argExt, stat, activity.argObject)
            val scheduled = app.util.RxUtils.applySchedulers(request.subscribeOn(Schedulers.io()))
            val emptyAction = Functions.EMPTY_ACTION
            val observable = ObservableDoOnLifecycle(scheduled, SubscribeConsumer(repeat, 10), emptyAction)
            val observer = LambdaObserver(NextConsumer(repeat, 9), ErrorConsumer(repeat, 10), emptyAction, Functions.emptyConsumer())
            observable.subscribe(observer)
            // The observer is kept in the view model's disposables alongside its other
            // subscriptions.
            repeat.disposables.add(observer)
        }
    }
}
