/*
 * Serves as an RxJava Consumer, Function and Action and as a media3 listener event, with the
 * integer kind choosing what each call does. accept dispatches on kind to error logging with a
 * tag, a QuizRefreshEvent post, copying userSkill onto each task's skill, or passing on the user
 * of an AuthInit response; apply wraps a response in an ObservableCreate driven by
 * CallbackDispatcher, and run does nothing. invoke relies on the secondary constructor having
 * stored eventTime and error.
 */
package app.quiz.adapter

import app.account.CallbackDispatcher
import app.event.QuizRefreshEvent
import l8.ErrorLogger
import com.evtano.learn.api.ListResponse
import com.evtano.learn.api.Response
import com.evtano.learn.model.AuthInit
import com.evtano.learn.model.LearnTask
import com.evtano.learn.model.ReviewTaskWrap
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import org.greenrobot.eventbus.EventBus
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Action

class ResultHandler(
    val kind: Int
) : Consumer<Any?>, Function<Any?, Any?>, Action, ListenerSet.Event<Any> {

    /**
     * The player error event of kind 0 (audio sink) or any other kind (video codec) for a listener.
     */
    constructor(eventTime: AnalyticsListener.EventTime, error: Exception, kind: Int) : this(kind) {
        this.eventTime = eventTime
        this.error = error
    }
    /**
     * Null unless the secondary constructor ran; invoke then fails on its non-null assertions.
     */
    private var eventTime: AnalyticsListener.EventTime? = null
    private var error: Exception? = null

    override fun invoke(listener: Any) {
        // Kind 0 reports an audio sink error to the listener and every other kind a video codec error.
        when (kind) {
            0 -> (listener as AnalyticsListener).onAudioSinkError(eventTime!!, error!!)
            else -> (listener as AnalyticsListener).onVideoCodecError(eventTime!!, error!!)
        }
    }


    override fun accept(t: Any?) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> {}
            1 -> ErrorLogger.report(t as Throwable, "preloadImages")
            3 -> ErrorLogger.report(t as Throwable, "putAnswer")
            4 -> EventBus.getDefault().post(QuizRefreshEvent())
            6 -> ErrorLogger.report(t as Throwable, "getNextLevelTaskId")
            7 -> (t as ListResponse<LearnTask>).data.forEach { task ->
                // 把任务的 userSkill 赋给对应的 skill
                task.skill?.userSkill = task.userSkill
            }

            8 -> (t as ListResponse<ReviewTaskWrap>).data.forEach { task ->
                task.reviewTask.skill?.userSkill = task.reviewTask.userSkill
            }

            else -> androidx.activity.k_2.h((t as Response<AuthInit>).data!!.user)
        }
    }

    override fun apply(t: Any?): Any? {
        // Any value that is not a Response fails at this cast.
        val dispatcher = CallbackDispatcher(17, t as Response<*>)
        return ObservableCreate(dispatcher)
    }

    override fun run() {}


}
