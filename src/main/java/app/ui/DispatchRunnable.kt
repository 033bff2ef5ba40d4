package app.ui

import android.graphics.Typeface
import android.media.MediaPlayer
import android.util.Pair

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import androidx.core.provider.FontsContractCompat as f_2

import app.media.i0_2

import com.evtano.learn.ui.card.CardFragment
import com.evtano.learn.ui.lesson.RepeatActivity

import androidx.media3.common.util.Assertions

import app.callbacks.c0_2
import app.callbacks.t0_2
import app.callbacks.w0_2
import app.callbacks.y_2

import app.databinding.QuizBinding5

import app.payload.PlayPayload
import app.payload.PlayStatePayload
import app.payload.StopPayload

import java.util.Arrays

import app.navigation.s

import t1.m_2

import app.loadmore.LoadMoreHelper
import app.audio.AudioPlayerFragment

/**
 *  Runs one of several small tasks, chosen by [taskId], on [request] and [results].
 */
class DispatchRunnable(val taskId: Int, val request: Any?, val results: Any?) :
    Runnable {

    /**
     * Each branch casts request and results to its own types; a mismatch throws
     * ClassCastException. Any unlisted taskId is handled as a scroll.
     */
    override fun run() {
        when(taskId){
            0 -> {
                val callback = request as f_2.FontRequestCallback
                val result = results as Typeface
                callback.onTypefaceRetrieved(result)
            }
            1 -> {
                val target = request as y_2
                val event = results as c0_2.d_2
                // Counts down pending operations, e.g. H = 2 and c = 1 leaves 1, so nothing is
                // applied yet. Only reaching 0 applies the update.
                val pendingOperationAdjustments = target.H - event.c
                target.H = pendingOperationAdjustments
                if (event.d) {
                    target.I = event.e
                    target.J = true
                }
                if (event.f) {
                    target.K = event.g
                }
                if (pendingOperationAdjustments == 0) {
                    val prevTimeline = event.b.a
                    // When the timeline turns empty, index and position reset to -1 and 0.
                    if (!target.h0.a.q() && prevTimeline.q()) {
                        target.i0 = -1
                        target.j0 = 0L
                    }
                    if (!prevTimeline.q()) {
                        val timelines = (prevTimeline as w0_2).m
                        val timelineList = Arrays.asList(*timelines)
                        // The timeline and target.o sizes must match before timelines are copied
                        // index by index.
                        Assertions.checkState(timelineList.size == target.o.size)
                        for (i in timelineList.indices) {
                            target.o[i].b = timelineList[i] as i0_2
                        }
                    }
                    var positionDiscontinuity = false
                    val positionDiscontinuityPositionUs: Long
                    if (target.J) {
                        positionDiscontinuity = event.b.b !=
                                target.h0.b || event.b.d != target.h0.r
                        positionDiscontinuityPositionUs = if (positionDiscontinuity) {
                            // h() fills target.n, whose offset shifts the position, e.g. d = 5000
                            // and e = 1000 gives 6000.
                            if (!prevTimeline.q() && !event.b.b.a()) {
                                prevTimeline.h(
                                    event.b.b
                                        .a,
                                    target.n
                                )
                                event.b.d + target.n.e
                            } else {
                                event.b.d
                            }
                        } else {
                            -9223372036854775807L
                        }
                    } else {
                        // The same value as the no-discontinuity case above.
                        positionDiscontinuityPositionUs = -9223372036854775807L
                    }
                    // Cleared before A0, so a later update sets it again only when event.d is set.
                    target.J = false
                    target.A0(
                        event.b,
                        1,
                        target.K,
                        false,
                        positionDiscontinuity,
                        target.I,
                        positionDiscontinuityPositionUs,
                        -1,
                        false
                    )
                }
            }
            2 -> {
                val holder = request as t0_2.a_2
                val argument = results as Pair<Int, s.b_2>
                val adapter = holder.outer
                adapter.h.X(argument.first, argument.second)
            }
            3 -> {
                val holder = request as k1.f_2.a_2
                val listener = results as i1.e
                holder.b.j(listener)
            }
            4 -> {
                val holder = request as k1.f_2.a_2
                val listener = results as Exception
                holder.b.s(listener)
            }
            5 -> {
                val holder = request as l1.b_2.d_2
                val listener = results as c1.s
                val adapter = holder.outer
                // A holder is added to n only when adapter.p is nonzero and holder.c is false.
                if(adapter.p != 0 && !holder.c) {
                    holder.b = adapter.g(adapter.t!!, holder.a, listener, false)
                    adapter.n.add(holder)
                }
            }
            6 -> {
                val holder = request as l1.f_2.a_2
                val listener = results as l1.f_2
                listener.b0(holder.a, holder.b)
            }
            7 -> {
                a0.f_2.q(request)
                // This branch always throws after calling q.
                throw NullPointerException()
            }
            8 -> {
                val listener = request as m_2.a_2
                val result = results as String
                listener.b.d(result)
            }
            9->{
                val helper = request as LoadMoreHelper
                val manager = results as LinearLayoutManager

                val lastVisiblePosition = manager.findLastVisibleItemPosition()

                // Enable unless the whole list already fits, starting at the first item.
                var enable = false
                // With 20 items and last visible index 19, the end is showing. Loading is then
                // enabled only if the first fully visible item is not position 0, or if none is
                // (-1).
                if(lastVisiblePosition + 1 == helper.adapter.getItemCount()){
                    val lastItem = manager.findFirstCompletelyVisibleItemPosition()
                    if(lastItem != 0){
                        enable = true
                    }
                } else {
                    enable = true
                }
                if (enable) {
                    helper.isAutoLoadEnabled = true
                }
            }
            10->{
                val fragment = request as CardFragment
                val pager = results as ViewPager2
                // No upper bound check; selectPage receives the index past the current page.
                val nextIndex = pager.getCurrentItem() + 1
                fragment.selectPage(nextIndex)
            }

            11 ->{
                val listener = request as RepeatActivity
                val adapter = listener.adapter
                val payload: Any? = results
                // Notifies before resetting currentIndex, so the payload reaches the row that is
                // still current.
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
                // Seeks only for a positive start; 0 plays from the beginning.
                if(offset > 0){
                    player.seekTo(offset)
                }
                fragment.startPlayback()
            }

            else ->{
                val listener = request as QuizBinding5
                // Any Number is accepted and truncated to Int.
                val dy = (results as Number).toInt()

                listener.scrollTop.smoothScrollBy(0, dy)
            }
        }

    }
}
