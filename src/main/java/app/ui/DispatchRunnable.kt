/*
 * Runs one of several small jobs that are picked by an integer code. Each job casts two untyped
 * arguments to the types it expects: delivering a typeface, applying an ExoPlayer playback-info
 * update, forwarding DRM, audio and video listener events, enabling list auto-load, advancing a
 * card pager, refreshing a repeat item, seeking and starting audio playback, or scrolling a quiz
 * view. A code paired with the wrong argument types fails with ClassCastException at run time, so
 * the code that posts it must match them. The extension properties at the end reach media3 outer
 * instances through ui.click.outerOf.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.ui

import android.graphics.Typeface
import android.media.MediaPlayer
import android.util.Pair

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import androidx.core.provider.FontsContractCompat

import androidx.media3.common.Timeline as i0_2

import com.evtano.learn.ui.card.CardFragment
import com.evtano.learn.ui.lesson.RepeatActivity

import androidx.media3.common.util.Assertions

import androidx.media3.exoplayer.ExoPlayerImplInternal as c0_2
import androidx.media3.exoplayer.MediaSourceList as t0_2
import androidx.media3.exoplayer.PlaylistTimeline as w0_2
import androidx.media3.exoplayer.ExoPlayerImpl
import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionEventListener

import app.databinding.QuizBinding5

import app.payload.PlayPayload
import app.payload.PlayStatePayload
import app.payload.StopPayload

import java.util.Arrays

import androidx.media3.exoplayer.source.MediaSource as s

import androidx.media3.exoplayer.video.VideoRendererEventListener

import app.loadmore.LoadMoreHelper
import app.audio.AudioPlayerFragment

/**
 *  Runs one of several small tasks, chosen by [taskId], on [request] and [results].
 */
class DispatchRunnable(val taskId: Int, val request: Any?, val results: Any?) :
    Runnable {

    override fun run() {
        when(taskId){
            0 -> {
                val callback = request as FontsContractCompat.FontRequestCallback
                val result = results as Typeface
                callback.onTypefaceRetrieved(result)
            }
            1 -> {
                val target = request as ExoPlayerImpl
                val event = results as c0_2.PlaybackInfoUpdate
                // Acknowledged operations are subtracted from the pending count. For example, 3
                // pending with 2 acknowledged leaves 1, so only the discontinuity flags are
                // recorded, and the playback info is applied once the count reaches 0.
                val pendingOperationAdjustments = target.pendingOperationAcks - event.operationAcks
                target.pendingOperationAcks = pendingOperationAdjustments
                if (event.positionDiscontinuity) {
                    target.pendingDiscontinuityReason = event.discontinuityReason
                    target.pendingDiscontinuity = true
                }
                if (pendingOperationAdjustments == 0) {
                    val prevTimeline = event.playbackInfo.timeline
                    // Masking is reset when the player's current timeline has content but the
                    // incoming one is empty.
                    if (!target.playbackInfo.timeline.isEmpty && prevTimeline.isEmpty) {
                        target.maskingWindowIndex = -1
                        target.maskingWindowPositionMs = 0L
                    }
                    if (!prevTimeline.isEmpty) {
                        val timelines = (prevTimeline as w0_2).childTimelines
                        val timelineList = timelines
                        // checkState throws IllegalStateException if the number of child timelines
                        // differs from the number of source snapshots, because they are paired by
                        // index.
                        Assertions.checkState(timelineList.size == target.mediaSourceHolderSnapshots.size)
                        for (i in timelineList.indices) {
                            target.mediaSourceHolderSnapshots[i].updateTimeline(timelineList[i] as i0_2)
                        }
                    }
                    var positionDiscontinuity = false
                    val positionDiscontinuityPositionUs: Long
                    if (target.pendingDiscontinuity) {
                        // A discontinuity is reported only if the period changed or the start
                        // position differs from the player's current position.
                        positionDiscontinuity = event.playbackInfo.periodId !=
                                target.playbackInfo.periodId || event.playbackInfo.discontinuityStartPositionUs != target.playbackInfo.positionUs
                        positionDiscontinuityPositionUs = if (positionDiscontinuity) {
                            // For content periods in a non-empty timeline, the reported position
                            // is shifted by the period's offset in its window. For example, 5000 +
                            // 2000 gives 7000 µs. Ad periods and empty timelines use the raw start
                            // position.
                            if (!prevTimeline.isEmpty && !event.playbackInfo.periodId.isAd) {
                                prevTimeline.getPeriodByUid(
                                    event.playbackInfo.periodId
                                        .periodUid,
                                    target.period
                                )
                                event.playbackInfo.discontinuityStartPositionUs + target.period.positionInWindowUs
                            } else {
                                event.playbackInfo.discontinuityStartPositionUs
                            }
                        } else {
                            -9223372036854775807L
                        }
                    } else {
                        positionDiscontinuityPositionUs = -9223372036854775807L
                    }
                    // The flag is cleared before updatePlaybackInfo, so the next batch of
                    // acknowledgements starts without a stale discontinuity.
                    target.pendingDiscontinuity = false
                    target.updatePlaybackInfo(
                        event.playbackInfo,
                        1,
                        positionDiscontinuity,
                        target.pendingDiscontinuityReason,
                        positionDiscontinuityPositionUs,
                        -1,
                        false
                    )
                }
            }
            2 -> {
                val holder = request as t0_2.ForwardingEventListener
                // The pair carries the window index first and the media period id second,
                // forwarded unchanged.
                val argument = results as Pair<Int, s.MediaPeriodId>
                val adapter = holder.outer
                adapter.eventListener.onDrmKeysLoaded(argument.first, argument.second)
            }
            3 -> {
                val holder = request as AudioRendererEventListener.EventDispatcher
                val listener = results as DecoderCounters
                // The !! throws NullPointerException if the dispatcher has no listener; cases 4
                // and 8 do the same.
                holder.listener!!.onAudioEnabled(listener)
            }
            4 -> {
                val holder = request as AudioRendererEventListener.EventDispatcher
                val listener = results as Exception
                holder.listener!!.onAudioSinkError(listener)
            }
            5 -> {
                val holder = request as DefaultDrmSessionManager.PreacquiredSessionReference
                val listener = results as Format
                val adapter = holder.outer
                // A session is acquired only while the manager is prepared and the reference has
                // not been released. Only then is the reference registered in the preacquired set.
                if(adapter.prepareCallsCount != 0 && !holder.isReleased) {
                    holder.session = adapter.acquireSession(adapter.playbackLooper!!, holder.eventDispatcher, listener, false)
                    adapter.preacquiredSessionReferences.add(holder)
                }
            }
            6 -> {
                val holder = request as DrmSessionEventListener.EventDispatcher
                val listener = results as DrmSessionEventListener
                listener.onDrmKeysLoaded(holder.windowIndex, holder.mediaPeriodId)
            }
            7 -> {
                requireNotNull(request)
                throw NullPointerException()
            }
            8 -> {
                val listener = request as VideoRendererEventListener.EventDispatcher
                val result = results as String
                listener.listener!!.onVideoDecoderReleased(result)
            }
            9->{
                val helper = request as LoadMoreHelper
                val manager = results as LinearLayoutManager

                val lastVisiblePosition = manager.findLastVisibleItemPosition()

                // Enable unless the whole list already fits, starting at the first item.
                var enable = false
                // With 10 items, the last visible index 9 and the first completely visible index
                // 0, the whole list fits, so auto-load stays as it is. If the first completely
                // visible index is 3, or -1 because no item is fully visible, it is enabled.
                if(lastVisiblePosition + 1 == helper.adapter.getItemCount()){
                    val lastItem = manager.findFirstCompletelyVisibleItemPosition()
                    if(lastItem != 0){
                        enable = true
                    }
                } else {
                    enable = true
                }
                // This branch only switches auto-load on, never off.
                if (enable) {
                    helper.isAutoLoadEnabled = true
                }
            }
            10->{
                val fragment = request as CardFragment
                val pager = results as ViewPager2
                // No upper bound is checked here; current item 4 asks for page 5.
                val nextIndex = pager.getCurrentItem() + 1
                fragment.selectPage(nextIndex)
            }

            11 ->{
                val listener = request as RepeatActivity
                val adapter = listener.adapter
                val payload: Any? = results
                // The item is refreshed at the old index first. Only stop, play-state and play
                // payloads then clear the current index to -1; other payloads keep it.
                adapter.notifyItemChanged(listener.currentIndex, payload)
                when(results){
                    is StopPayload, is PlayStatePayload, is PlayPayload -> {
                        listener.currentIndex = -1
                    }
                }
            }

            12->{
                val player = results as MediaPlayer
                val fragment = request as AudioPlayerFragment
                val offset = fragment.rangeStart
                // A rangeStart of 0 or below skips the seek, so playback starts from the player's
                // current position.
                if(offset > 0){
                    player.seekTo(offset)
                }
                fragment.startPlayback()
            }

            else ->{
                // Every other code, negative ones included, lands here. Any Number is accepted and
                // truncated by toInt, so 12.9 scrolls by 12.
                val listener = request as QuizBinding5
                val dy = (results as Number).toInt()

                listener.scrollTop.smoothScrollBy(0, dy)
            }
        }

    }
}

// The outer instance of a media3 inner class (javac's this$0, which Kotlin cannot name).
private val t0_2.ForwardingEventListener.outer: t0_2
    get() = ui.click.outerOf(this)

/**
 * The same outer-instance lookup is used for the DRM session reference in case 5.
 */
private val DefaultDrmSessionManager.PreacquiredSessionReference.outer: DefaultDrmSessionManager
    get() = ui.click.outerOf(this)
