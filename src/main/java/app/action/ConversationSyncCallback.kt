/*
 * One class serves two callers, chosen by its mode. As a media3 listener event, it reports a
 * decoder's initialization to an AnalyticsListener. As an RxJava consumer, it takes a conversation
 * response and forwards matching conversation contents to a ChatViewModel as question requests.
 */
package app.action

import com.evtano.learn.api.Response
import com.evtano.learn.model.ConversationWrap
import app.learn.viewmodel.ChatViewModel
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import io.reactivex.rxjava3.functions.Consumer

/**
 * owner and filter hold whatever the chosen path expects: an EventTime and a decoder name for
 * invoke, or a ChatViewModel and a nullable Long for accept. The casts there throw
 * ClassCastException on any other pairing.
 */
class ConversationSyncCallback private constructor(val mode: Int, val owner: Any?, val filter: Any?, val startTime: Long, val endTime: Long) :
    ListenerSet.Event<Any?>, Consumer<Any?> {
    constructor(target: ChatViewModel, startTime: Long, endTime: Long, type: Long?) :
        this(2, target, type, startTime, endTime)

    constructor(target: AnalyticsListener.EventTime?, other: String?, startTime: Long, endTime: Long, mode: Int) :
        this(mode, target, other, startTime, endTime)

    override fun invoke(
        t: Any
    ) {
        // Mode 0 reports an audio decoder and every other mode a video decoder. Both the
        // three-argument and the four-argument overloads are called, and the shorter one receives
        // only endTime.
        when (mode) {
            0 -> {
                val listener = t as AnalyticsListener
                listener.onAudioDecoderInitialized(owner as AnalyticsListener.EventTime, filter as String, endTime)
                listener.onAudioDecoderInitialized(owner as AnalyticsListener.EventTime, filter as String, startTime, endTime)
            }
            else -> {
                val listener = t as AnalyticsListener
                listener.onVideoDecoderInitialized(owner as AnalyticsListener.EventTime, filter as String, endTime)
                listener.onVideoDecoderInitialized(owner as AnalyticsListener.EventTime, filter as String, startTime, endTime)
            }
        }
    }

    override fun accept(obj: Any?) {
        val viewModel = owner as ChatViewModel
        val startTime1 = this.startTime
        val endTime1 = this.endTime
        val type = filter as Long?
        val conversationResponse = obj as Response<ConversationWrap?>
        // data is cast to non-null, so a response without data throws here before any question is
        // asked.
        val conversationWrap = conversationResponse.data as ConversationWrap
        val conversations = conversationWrap.conversations
        // A null conversation list asks nothing. Otherwise each entry with type 6 triggers one
        // askQuestion call, in list order, all sharing the same start, end and type.
        conversations?.forEach {
            if (it.type == 6) {
                viewModel.askQuestion(startTime1, endTime1, it.content, type, null)
            }
        }
    }

}
