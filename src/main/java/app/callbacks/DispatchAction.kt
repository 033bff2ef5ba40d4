/*
 * DispatchAction gives one object two unrelated roles. As an Rx consumer, it wraps a list response
 * in a LoadResult and sets it on the view model's examState. As an event callback, it either
 * forwards a player timeline or media-item change to a listener, or runs an action target. turnOn
 * serves as both the load-result status selector and the reason passed to player listeners. Every
 * cast is unchecked, so a kind that does not match target or listener throws ClassCastException at
 * call time.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.callbacks

import app.action.ActionTarget
import app.learn.viewmodel.ExamViewModel
import androidx.media3.common.MediaItem as PlaybackEntry
import androidx.media3.common.Player as PlayerEvents
import app.conversation.LoadResult
import app.events.Callback
import io.reactivex.rxjava3.functions.Consumer as ResultConsumer
import com.evtano.learn.api.ListResponse
import com.evtano.learn.model.ExamWrap
import androidx.media3.exoplayer.PlaybackInfo as DebounceCallback

/**
 * Shared callback: [kind] selects the listener event sent by [invoke],
 * [accept] posts a list response to the view model as a load result.
 */
class DispatchAction(
    val turnOn: Int,
    val kind: Int,
    val target: Any,
) : Callback, ResultConsumer<Any> {

    override fun accept(response: Any) {
        val viewModel = target as ExamViewModel
        val result = response as ListResponse<ExamWrap>
        // turnOn 0 yields status 4 and any other value yields 6, with a null third argument in
        // both cases.
        viewModel.examState.setValue(
            if (turnOn == 0) {
                LoadResult(4, result, null)
            } else {
                LoadResult(6, result, null)
            }
        )
    }

    override fun invoke(listener: Any) {
        when (kind) {
            0 -> {
                val vvm = target as DebounceCallback
                val dp = listener as PlayerEvents.Listener
                // turnOn goes to the listener as the timeline change reason.
                dp.onTimelineChanged(vvm.timeline, turnOn)
            }
            1 -> {
                val name = target as PlaybackEntry
                val id = listener as PlayerEvents.Listener
                id.onMediaItemTransition(name, turnOn)
            }
            else -> {
                // Any kind other than 0 or 1 lands here, and prepare always runs before execute.
                val viewModel = listener as ActionTarget
                viewModel.prepare()
                viewModel.execute()
            }
        }
    }
}
